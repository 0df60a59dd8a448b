/*
 * Routes LiveData updates to the quote detail screen's views. The quote list fills the pager and
 * jumps to the stored position. The current quote picks the heart icon. The text style can
 * recolour the card, handle one pending action and restyle every bound page. The background state
 * paints a colour and then loads an image with Coil.
 */
package app.screens;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.valtenix.lessonsinlife.R;
import com.valtenix.lessonsinlife.presentation.activity.QuoteDetailActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

import app.quote.ui.PagerAdapter;
import app.quote.ui.PagerViewHolder;
import panels.BottomPanelController;
import images.ImageHandler;
import entity.Quote;
import states.BackgroundImageState;
import app.presentation.coroutines.QuoteListState;
import app.presentation.coroutines.TextStyle;

/**
 * One observer for four streams; kind selects how onChanged treats obj: 0 quotes list, 1 current item, 2
 * background state, any other value background image.
 */
public final class QuoteDetailObserver implements Observer<Object> {
    public final QuoteDetailActivity activity;
    public final int kind;
    /**
     * kind must match the stream this observer is attached to, because onChanged casts obj without
     * checking and a mismatch throws ClassCastException.
     */
    public QuoteDetailObserver(QuoteDetailActivity activity1, int i) {
        this.kind = i;
        this.activity = activity1;
    }

    @Override
    public final void onChanged(Object obj) {
        QuoteDetailActivity activity1 = this.activity;
        switch(kind) {
            case 0:
                QuoteDetailActivity.Companion companion = QuoteDetailActivity.Companion;
                // Data is replaced and announced before setCurrentItem, so the pager already has
                // the new pages when it jumps. Passing false jumps without animation. ViewPager2
                // clamps a position past the end to the last page.
                QuoteListState state = (QuoteListState) obj;
                PagerAdapter adapter = activity1.getPagerAdapter();
                List<Quote> items = state.quotes;
                // getClass() throws NullPointerException on a null adapter before its list is
                // replaced.
                adapter.getClass();
                adapter.quotes = items;
                adapter.notifyDataSetChanged();
                activity1.getBinding().viewPager.setCurrentItem(state.position, false);
                return;
            case 1:
                QuoteDetailActivity.Companion companion2 = QuoteDetailActivity.Companion;
                Quote item = (Quote) obj;
                // A favourite quote gets the filled heart; otherwise the borderless one is shown.
                activity1.getBinding().detailBottom.favoriteIcon.setImageResource(item.favorite ? R.drawable.ic_love_filled : R.drawable.ic_love_borderless);
                return;
            case 2:
                QuoteDetailActivity.Companion companion3 = QuoteDetailActivity.Companion;
                TextStyle state2 = (TextStyle) obj;

                // -1 leaves the card's current colour in place. Any other int, including 0, is
                // applied.
                if (state2.color != -1) {
                    activity1.getBinding().view.setBackgroundColor(state2.color);
                }
                // Ordinal 0 opens the images, 1 picks an image, 2 picks a color; other ordinals do
                // nothing. Each handled branch calls clearAction after acting.
                switch (state2.action.ordinal()) {
                    case 0:
                        ((BottomPanelController) activity1.imagePanel.getValue()).show();
                        activity1.getViewModel().clearAction();
                        break;
                    case 2:
                        // The dialog is configured only through its arguments Bundle. The Bundle
                        // sets id 0 and dialog type 1, a fixed starting colour and the
                        // MATERIAL_COLORS presets. Alpha is off. Custom and preset modes and
                        // colour shades are enabled, colorShape is 1, and the title and button
                        // texts come from string resources.
                        int[] presets = ColorPickerDialog.MATERIAL_COLORS;
                        int dialogId = 0;
                        ColorPickerDialog dialog = new ColorPickerDialog();
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", dialogId);
                        bundle.putInt("dialogType", 1);
                        bundle.putInt("color", -16777216);
                        bundle.putIntArray("presets", presets);
                        bundle.putBoolean("alpha", false);
                        bundle.putBoolean("allowCustom", true);
                        bundle.putBoolean("allowPresets", true);
                        bundle.putInt("dialogTitle", R.string.cpv_default_title);
                        bundle.putBoolean("showColorShades", true);
                        bundle.putInt("colorShape", 1);
                        bundle.putInt("presetsButtonText", R.string.cpv_presets);
                        bundle.putInt("customButtonText", R.string.cpv_custom);
                        bundle.putInt("selectedButtonText", R.string.cpv_select);
                        dialog.setArguments(bundle);
                        // show attaches the dialog under the tag color-picker-dialog, so the
                        // fragment manager can find it again by that tag.
                        FragmentManager manager = activity1.getSupportFragmentManager();
                        dialog.show(manager, "color-picker-dialog");

                        activity1.getViewModel().clearAction();
                        break;
                    case 1:
                        ImageHandler handler = activity1.imageHandler;
                        // imageHandler behaves as a Kotlin lateinit property. Reading it before
                        // assignment throws UninitializedPropertyAccessException naming the field.
                        // The throw null after it is never reached.
                        if (handler == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("imageHandler");
                            throw null;
                        }
                        // The callback must be set before launch: the picked URI reaches
                        // OnImageSelectedAction only through this field. launch(null) passes no
                        // input to the contract.
                        handler.callback = new OnImageSelectedAction(activity1);
                        handler.launcher.launch(null);
                        activity1.getViewModel().clearAction();
                        break;
                }
                // This runs after every ordinal, handled or not. The style is stored in the
                // adapter's highlight field and bound to each holder listed in viewHolders.
                PagerAdapter pagerAdapter = activity1.getPagerAdapter();
                // getClass() fails fast with NullPointerException if getPagerAdapter returned
                // null.
                pagerAdapter.getClass();
                pagerAdapter.highlight = state2;
                Iterator<PagerViewHolder> it = pagerAdapter.viewHolders.iterator();
                while (it.hasNext()) {
                    it.next().bind(state2);
                }
                return;


            default:
                QuoteDetailActivity.Companion companion4 = QuoteDetailActivity.Companion;
                BackgroundImageState imageState = (BackgroundImageState) obj;

                // A null colour skips the fill. A non-null one is wrapped in a ColorDrawable and
                // shown in the background view.
                Number color = imageState.color;
                if (color != null) {
                    int colorInt = color.intValue();
                    activity1.getBinding().background.setImageDrawable(new ColorDrawable(colorInt));
                }
                String imageUrl = imageState.imageUri;
                // Both branches can run for one state. The image request targets the same view
                // that just got the colour, so the loaded image takes its place.
                if (imageUrl != null) {
                    Uri imageUri = Uri.parse(imageUrl);
                    ImageView background = activity1.getBinding().background;
                    ImageLoader loader = Coil.imageLoader(activity1);
                    Context context = background.getContext();
                    ImageRequest.Builder builder = new ImageRequest.Builder(context);
                    builder.data(imageUri);
                    builder.target(background);
                    // Refusing hardware bitmaps makes the decoded bitmap drawable onto a software
                    // Canvas.
                    builder.allowHardware(false);
                    // enqueue returns at once and the image arrives later, so onChanged never
                    // waits for the load.
                    loader.enqueue(builder.build());
                }
                return;
        }
    }
}
