/*
 * Dispatches the quote detail screen's button clicks on the action number given at construction.
 * The branches cycle the style, toggle favorite, open the reader settings panel, copy the current
 * quote, or snapshot the capture frame to a JPEG and open it in preview. A favorite change is
 * recorded in the shared modifiedQuoteList under the saved index and handed to a coroutine in the
 * view model's scope.
 */
package app.screens;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import app.android.AndroidUtils;
import kotlinx.coroutines.BuildersKt;
import app.reader.settings.ReaderSettingsPanel;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import app.navigation.Navigator;

import app.presentation.coroutines.ChangeQuoteFavoriteCoroutine;
import app.presentation.coroutines.QuoteListState;

import entity.Quote;

import com.valtenix.lessonsinlife.presentation.activity.QuoteDetailActivity;
import com.valtenix.lessonsinlife.presentation.viewmodel.QuoteDetailViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

/**
 * A multi-purpose click listener for the buttons of the
 * {@link QuoteDetailActivity}; {@code action} selects the handled button.
 */
public final class QuoteDetailClickListener implements View.OnClickListener {
    /**
     * 0 is style, 1 favorite, 2 settings and 3 copy; any other value takes the snapshot branch.
     */
    public final int action;
    public final QuoteDetailActivity activity;

    @Override
    public final void onClick(View view) {
        try {
            Quote result = null;
            switch (action) {
                case 0: {
                    AndroidUtils.vibrate(activity);
                    QuoteDetailViewModel viewModel = activity.getViewModel();
                    viewModel.setStyle(viewModel.styleProvider.next());
                    return;
                }
                case 1: {
                    QuoteDetailViewModel viewModel = activity.getViewModel();
                    Quote quote = viewModel.currentQuote.getValue();
                    if (quote != null) {
                        // XOR with true flips the flag in place: false becomes true and true
                        // becomes false.
                        quote.favorite ^= true;
                        Integer savedIndex = viewModel.savedState.get("detail_current_index");
                        if (savedIndex != null) {
                            // Remember the changed favorite state for the quote lists
                            Iterator iterator = BaseActivity.modifiedQuoteList.entrySet().iterator();
                            Map.Entry entry = null;
                            // Linear search for the entry whose key equals the saved index;
                            // Objects.equals compares the boxed Integers by value.
                            while (iterator.hasNext()) {
                                Map.Entry candidate = (Map.Entry) iterator.next();
                                if (Objects.equals(candidate.getKey(), savedIndex)) {
                                    entry = candidate;
                                    break;
                                }
                            }
                            // setValue returns the old value. When no entry matched or the old
                            // value was null, put stores the flag instead, so the map always ends
                            // holding the new state.
                            if ((entry == null ? null : entry.setValue(Boolean.valueOf(quote.favorite))) == null) {
                                BaseActivity.modifiedQuoteList.put(savedIndex, quote.favorite);
                            }
                        }
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE,
                                CoroutineStart.DEFAULT, new ChangeQuoteFavoriteCoroutine(viewModel, quote));
                        // Setting the same, now mutated, object again notifies currentQuote's
                        // observers so the screen redraws its favorite state.
                        viewModel.currentQuote.setValue(quote);
                        result = quote;
                    }
                    if (result != null) {
                        AndroidUtils.vibrate(activity);
                        // Example: a quote that was not a favorite is now one, so the toast reads
                        // Added to Favorites.
                        AndroidUtils.showToast(activity,
                                result.favorite ? "Added to Favorites" : "Removed from favorites");
                    }
                    return;
                }
                case 2: {
                    AndroidUtils.vibrate(activity);
                    ((ReaderSettingsPanel) activity.settingsPanel.getValue()).layout.root.setVisibility(View.VISIBLE);
                    return;
                }
                case 3: {
                    QuoteDetailViewModel viewModel = activity.getViewModel();
                    Integer savedIndex = viewModel.savedState.get("detail_current_index");
                    // A missing saved index becomes -1, which skips the lookup; otherwise the
                    // index is used directly into the current list, so it must lie within its
                    // bounds.
                    int position = (savedIndex == null ? Integer.valueOf(-1) : savedIndex).intValue();
                    if (position != -1) {
                        QuoteListState state = viewModel.quotesLiveData.getValue();
                        if (state != null) {
                            result = state.quotes.get(position);
                        }
                    }
                    if (result != null) {
                        AndroidUtils.vibrate(activity);
                        AndroidUtils.showToast(activity, "Copied to clipboard");
                        AndroidUtils.copyToClipboard(activity, result.text, "label");
                    }
                    return;
                }
                default: {
                    AndroidUtils.vibrate(activity);
                    File file = File.createTempFile("temp_image", ".jpg", activity.getCacheDir());
                    try (FileOutputStream stream = new FileOutputStream(file)) {
                        View captureFrame = activity.getBinding().captureFrame;
                        // The bitmap matches the frame's current pixel size, so the frame must
                        // already be laid out with nonzero width and height, which createBitmap
                        // requires.
                        Bitmap bitmap = Bitmap.createBitmap(captureFrame.getWidth(), captureFrame.getHeight(),
                                Bitmap.Config.ARGB_8888);
                        captureFrame.draw(new Canvas(bitmap));
                        // 100 is the maximum JPEG quality. The stream is flushed only after a
                        // successful compress, and try-with-resources closes it before navigation.
                        if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)) {
                            stream.flush();
                        }
                    }
                    Navigator navigator = activity.navigator;
                    if (navigator != null) {
                        // The file reaches the preview action only after its stream is closed;
                        // with no navigator it just stays in the cache.
                        navigator.navigate(new OpenPreviewAction(activity, file));
                    }
                    return;
                }
            }
        } catch (Throwable undeclared) {
            // onClick cannot declare the IOException from creating or writing the file, so it is
            // thrown unchecked here.
            throw rethrow(undeclared);
        }
    }

    public QuoteDetailClickListener(QuoteDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /** Rethrows a checked exception without declaring it. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the erased type parameter is unchecked, so the original throwable propagates
        // unchanged.
        throw (T) thrown;
    }
}
