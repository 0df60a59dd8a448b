package app.screens;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.valtenix.lessonsinlife.R;
import com.valtenix.lessonsinlife.presentation.activity.QuoteDetailActivity;

import e4.xi;

import java.util.Iterator;
import java.util.List;

import app.quote.ui.PagerAdapter;
import app.quote.ui.PagerViewHolder;
import dialogs.ShareDialog;
import images.ImageHandler;
import models.QuoteItem;
import states.BackgroundImageState;
import states.BackgroundState;
import states.QuotesState;

/**
 * One observer for four streams; kind selects how b treats obj: 0 quotes list, 1 current item, 2
 * background state, any other value background image.
 */
public final class QuoteDetailObserver implements j1.t_2 {
    public final QuoteDetailActivity activity;
    public final int kind;
    /**
     * kind must match the stream this observer is attached to, because b casts obj without
     * checking and a mismatch throws ClassCastException.
     */
    public QuoteDetailObserver(QuoteDetailActivity activity1, int i) {
        this.kind = i;
        this.activity = activity1;
    }

    @Override
    public final void b(Object obj) {
        int i1 = this.kind;
        QuoteDetailActivity activity1 = this.activity;
        switch(i1) {
            case 0:
                QuoteDetailActivity.Companion companion = QuoteDetailActivity.Companion;
                xi.f(activity1, "this$0");
                QuotesState state = (QuotesState) obj;
                PagerAdapter adapter = activity1.getPagerAdapter();
                List<QuoteItem> items = state.items;
                adapter.getClass();
                xi.f(items, "items");
                // The new list is stored and announced before the pager moves, so state.position
                // is read against the new items, not the old ones.
                adapter.items = items;
                adapter.a.b();
                activity1.getBinding().viewPager.c(state.position, false);
                return;
            case 1:
                QuoteDetailActivity.Companion companion2 = QuoteDetailActivity.Companion;
                xi.f(activity1, "this$0");
                QuoteItem item = (QuoteItem) obj;
                activity1.getBinding().controls.favorite.setImageResource(item.favorite ? R.drawable.ic_love_filled : R.drawable.ic_love_borderless);
                return;
            case 2:
                QuoteDetailActivity.Companion companion3 = QuoteDetailActivity.Companion;
                xi.f(activity1, "this$0");
                BackgroundState state2 = (BackgroundState) obj;

                // -1 means no color was chosen and the current background stays; since -1 is also
                // opaque white (0xFFFFFFFF), white is never applied here.
                if (state2.color != -1) {
                    activity1.getBinding().quoteContainer.setBackgroundColor(state2.color);
                }
                // Ordinal 0 opens sharing, 1 picks an image, 2 picks a color; other ordinals do
                // nothing. Each handled branch calls clearAction after acting.
                switch (state2.action.ordinal()) {
                    case 0:
                        ((ShareDialog) activity1.shareControls.getValue()).show();
                        activity1.getViewModel().clearAction();
                        break;
                    case 2:
                        int[] defaultPresets = ColorPickerDialog.K0;
                        int[] presets = ColorPickerDialog.K0;
                        int dialogId = 0;
                        ColorPickerDialog dialog = new ColorPickerDialog();
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", dialogId);
                        bundle.putInt("dialogType", 1);
                        // -16777216 is 0xFF000000, opaque black, used as the picker's starting
                        // color.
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
                        dialog.c0(bundle);
                        FragmentManager manager = activity1.u();
                        // Shows the dialog by committing it directly to the fragment manager.
                        dialog.n0 = false;
                        dialog.o0 = true;
                        // The dialog is added under the tag "color-picker-dialog".
                        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(manager);
                        transaction.e(0, dialog, "color-picker-dialog", 1);
                        transaction.d(false);

                        activity1.getViewModel().clearAction();
                        break;
                    case 1:
                        ImageHandler handler = activity1.imageHandler;
                        // imageHandler must be set before a background action arrives; otherwise
                        // this throws instead of opening the picker.
                        if (handler == null) {
                            xi.k("imageHandler");
                            throw null;
                        }
                        // The callback is assigned before launching so the picked image is routed
                        // back to this activity.
                        handler.callback = new OnImageSelectedAction(activity1);
                        handler.launcher.a(null, null);
                        activity1.getViewModel().clearAction();
                        break;
                }
                // This runs for every background state, with or without an action. The adapter
                // stores it for holders bound later, and live holders get it now.
                PagerAdapter pagerAdapter = activity1.getPagerAdapter();
                pagerAdapter.getClass();
                pagerAdapter.backgroundState = state2;
                Iterator<PagerViewHolder> it = pagerAdapter.holders.iterator();
                while (it.hasNext()) {
                    it.next().applyState(state2);
                }
                return;


            default:
                QuoteDetailActivity.Companion companion4 = QuoteDetailActivity.Companion;
                xi.f(activity1, "this$0");
                BackgroundImageState imageState = (BackgroundImageState) obj;

                Number color = imageState.color;
                // A null color leaves the current drawable. The color is set before the image
                // request, which targets the same view.
                if (color != null) {
                    int colorInt = color.intValue();
                    activity1.getBinding().background.setImageDrawable(new ColorDrawable(colorInt));
                }
                String imageUrl = imageState.imageUri;
                if (imageUrl != null) {
                    Uri imageUri = Uri.parse(imageUrl);
                    ImageView background = activity1.getBinding().background;
                    xi.e(background, "binding.background");
                    o2.f_2 loader = activity1.getImageLoaderProvider().imageLoader;
                    Context context = background.getContext();
                    xi.e(context, "context");
                    x2.h_2.a_2 builder = new x2.h_2.a_2(context);
                    builder.c = imageUri;
                    builder.b(background);
                    builder.u = Boolean.FALSE;
                    loader.a(builder.a());
                }
                return;
        }
    }
}
