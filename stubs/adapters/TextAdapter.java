/*
 * Stand-in for androidx.databinding.adapters.TextViewBindingAdapter of the data-binding adapters,
 * which are not served: setText only, which leaves an unchanged text alone.
 */
package adapters;

import android.text.TextUtils;
import android.widget.TextView;

public final class TextAdapter {
    private TextAdapter() {
    }

    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == null && oldText.length() == 0 || TextUtils.equals(text, oldText)) {
            return;
        }
        view.setText(text);
    }
}
