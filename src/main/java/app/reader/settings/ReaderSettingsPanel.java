/*
 * Assembles the reader settings sheet. It wraps an outer ReaderListener, builds six pairs of tab
 * title and content, and creates each settings control with itself as that control's listener.
 * Every ReaderListener call it receives is forwarded unchanged, so the controls talk only to this
 * panel, which relays to the reader. The controls are not stored; they stay reachable through the
 * click listeners they set on the layout's views.
 */
package app.reader.settings;

import kotlinx.coroutines.CoroutineScope;

import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.collections.CollectionsKt;
import androidx.core.content.ContextCompat;

import app.databinding.ReaderSettingsBinding;

import com.valtenix.lessonsinlife.R;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.NoSuchElementException;

import kotlin.LazyKt;

public final class ReaderSettingsPanel implements ReaderListener {

    public final ReaderListener listener;
    public final List<Pair<TextView, LinearLayout>> tabs;
    public Pair<? extends TextView, ? extends LinearLayout> selectedTab;
    public final ReaderSettingsBinding layout;
    public final Lazy highlightColor;
    public final Lazy textColor;

    public ReaderSettingsPanel(CoroutineScope scope, ReaderListener listener, ReaderSettingsBinding layout) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // This must be assigned before the controls are built, because TextSizeControl casts its
        // listener to this class and reads this field during construction.
        this.listener = listener;
        this.layout = layout;
        // Each pair links a tab's title view with its content layout; only the title gets a click
        // listener.
        Pair[] pairArray = {
                new Pair<>(layout.firstTabTitle, layout.firstTabContent),
                new Pair<>(layout.secondTabTitle, layout.secondTabContent),
                new Pair<>(layout.thirdTabTitle, layout.thirdTabContent),
                new Pair<>(layout.fourthTabTitle, layout.fourthTabContent),
                new Pair<>(layout.fifthTabTitle, layout.fifthTabContent),
                new Pair<>(layout.sixthTabTitle, layout.sixthTabContent)
        };
        this.tabs = CollectionsKt.listOf(pairArray);
        if (tabs.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        // The first tab starts selected.
        selectedTab = tabs.get(0);
        // Both colours are resolved from the root view's context on first use and cached after
        // that.
        highlightColor = LazyKt.lazy(new Function0<Integer>() {
            @Override
            public final Integer invoke() {
                return Integer.valueOf(ContextCompat.getColor(layout.root.getContext(), R.color.reader_text_highlightcolor));
            }
        });
        textColor = LazyKt.lazy(new Function0<Integer>() {
            @Override
            public final Integer invoke() {
                return Integer.valueOf(ContextCompat.getColor(layout.root.getContext(), R.color.reader_text_color));
            }
        });
        for (Pair<TextView, LinearLayout> pair : tabs) {
            // Each title's listener receives the panel and that title's own pair.
            pair.getFirst().setOnClickListener(new ItemClickListener(this,pair));
        }
        // Construction order sets the order of side effects. TextSizeControl, for one, pushes its
        // starting size of 24 to the outer listener while it is being built.
        new ColorPickerPanel(scope, this, layout);
        new ReaderControls(this, layout);
        new FontPickerPanel(scope, this, layout);
        new OverlayOpacityControl(this, layout);
        new TextSizeControl(this, layout);
        new BackgroundControls(this, layout);
    }

    /**
     * Each override forwards its call unchanged to the wrapped listener and returns that
     * listener's result.
     */
    @Override
    public void setAlignment(ReaderControls.Alignment alignment) {
        listener.setAlignment(alignment);
    }

    @Override
    public ReaderControls.Toggle isUnderline() {
        return listener.isUnderline();
    }

    @Override
    public void setBackgroundSource(BackgroundControls.BackgroundSource source) {
        listener.setBackgroundSource(source);
    }

    @Override
    public void setFontName(String font) {
        listener.setFontName(font);
    }

    @Override
    public ReaderControls.Alignment getAlignment() {
        return listener.getAlignment();
    }

    @Override
    public void setUnderline(ReaderControls.Toggle state) {
        listener.setUnderline(state);
    }

    @Override
    public void setAllCaps(ReaderControls.Toggle state) {
        listener.setAllCaps(state);
    }

    @Override
    public void setTextSize(float size) {
        listener.setTextSize(size);
    }

    @Override
    public ReaderControls.Toggle isAllCaps() {
        return listener.isAllCaps();
    }

    @Override
    public void setTextColor(int color) {
        listener.setTextColor(color);
    }

    @Override
    public void setOverlayColor(int color) {
        listener.setOverlayColor(color);
    }
}
