/*
 * Builds the horizontal font list in the reader settings from the file names in the assets fonts
 * folder. Each card previews its font by loading the typeface from that folder, and a selected
 * name goes through a callback to ReaderListener.setFontName. The adapter's shared selector ties
 * taps to the selected position, and the selected card gets a white label on a shaped background.
 */
package app.reader.settings;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlinx.coroutines.CoroutineScope;

import app.databinding.ReaderSettingsBinding;
import app.views.PagerViewBinding;

import com.valtenix.lessonsinlife.R;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import androidx.viewbinding.ViewBindings;

public final class FontPickerPanel {

    public final CoroutineScope scope;
    public final ReaderListener listener;

    public FontPickerPanel(CoroutineScope scope, final ReaderListener listener, ReaderSettingsBinding binding) {
        try {
            Intrinsics.checkNotNullParameter(binding, "layout");
            this.scope = scope;
            this.listener = listener;
            RecyclerView recycler = binding.fontList;
            recycler.getContext();
            recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext(), LinearLayoutManager.HORIZONTAL, false));
            // AssetManager.list declares IOException, which is why the body sits in a try block.
            // The names come back as entries of the fonts folder, without the folder prefix.
            String[] fontStrings = recycler.getContext().getAssets().list("fonts");
            // When list returns null, no adapter is set and the list stays empty.
            if (fontStrings != null) {
                List<String> fonts = ArraysKt.toList(fontStrings);
                Function1<String, Unit> onFontSelected = new Function1<String, Unit>() {
                    public void selectFont(String str) {
                        // A null name is dropped; any other name goes to the listener unchanged,
                        // without the fonts/ prefix that bind adds.
                        if (str != null) {
                            listener.setFontName(str);
                        }
                    }

                    @Override
                    public Unit invoke(String str) {
                        selectFont(str);
                        return Unit.INSTANCE;
                    }
                };
                recycler.setAdapter(new FontAdapter(scope, fonts, onFontSelected));
            }
        } catch (Throwable error) {
            // The caught throwable, checked or not, leaves the constructor as it is, so an
            // IOException from list reaches the caller even though there is no throws clause.
            throw sneakyThrow(error);
        }
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked because T is erased, so no ClassCastException occurs and the
        // original object is thrown. Returning RuntimeException lets callers write throw
        // sneakyThrow(e), which satisfies the compiler's flow checks.
        throw (T) thrown;
    }

    public static final class FontAdapter extends ItemAdapter<String, String> {

        public FontAdapter(CoroutineScope scope, List<String> fonts, Function1<? super String, Unit> onItemSelected) {
            super(scope, fonts, onItemSelected);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_font_card, parent, false);
            LinearLayout root = (LinearLayout) view;
            TextView fontText = (TextView) ViewBindings.findChildViewById(view, R.id.font_text);
            if (fontText == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.font_text)));
            }
            // The root layout fills both the first and second slots and the label the third.
            // attach sets the click listener on the second slot and setSelectedState styles it, so
            // both act on the root.
            PagerViewBinding binding = new PagerViewBinding(root, root, fontText);
            FontViewHolder holder = new FontViewHolder(binding, selector);
            holder.attach();
            return holder;
        }

        public final class FontViewHolder extends SelectableViewHolder {
            public final PagerViewBinding binding;
            public String fontPath;

            public FontViewHolder(PagerViewBinding binding, PagerViewBinding fontBox) {
                // The base class receives the adapter's shared selector and the root view.
                super(fontBox, (LinearLayout) binding.first);
                Intrinsics.checkNotNullParameter(fontBox, "fontBox");
                Intrinsics.checkNotNullExpressionValue((LinearLayout) binding.first, "binding.root");
                this.binding = binding;
            }

            @Override
            public void bind(Object obj) {
                String font = (String) obj;
                Intrinsics.checkNotNullParameter(font, "font");
                // For example, the name Serif.ttf becomes fonts/Serif.ttf, and the typeface is
                // loaded fresh from assets on every bind.
                fontPath = Intrinsics.stringPlus("fonts/", font);
                AssetManager assets = ((LinearLayout) binding.first).getContext().getAssets();
                String str = fontPath;
                Intrinsics.checkNotNull(str);
                ((TextView) binding.third).setTypeface(Typeface.createFromAsset(assets, str));
            }

            @Override
            public void setSelectedState(boolean selected) {
                // onBindViewHolder calls this on every bind. The unselected branch therefore
                // clears the white text and shaped background left on a recycled card that was
                // selected before.
                if (selected) {
                    ((TextView) binding.third).setTextColor(ContextCompat.getColor(((LinearLayout) binding.first).getContext(), R.color.white));
                    ((LinearLayout) binding.second).setBackground(ContextCompat.getDrawable(((LinearLayout) binding.first).getContext(), R.drawable.font_card_shape));
                } else {
                    ((TextView) binding.third).setTextColor(ContextCompat.getColor(((LinearLayout) binding.first).getContext(), R.color.reader_text_color));
                    ((LinearLayout) binding.second).setBackground(null);
                }

            }

            @Override
            public void attach() {
                LinearLayout linearLayout = (LinearLayout) this.binding.second;
                FontAdapter adapter = FontAdapter.this;
                // The click listener gets both the adapter and this holder, and the base class
                // attaches afterwards.
                linearLayout.setOnClickListener(new ItemClickListener(adapter, this));
                super.attach();
            }
        }
    }
}
