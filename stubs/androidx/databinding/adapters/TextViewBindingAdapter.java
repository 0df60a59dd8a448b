/*
 * Stand-in for androidx.databinding.adapters.TextViewBindingAdapter of the data-binding adapters,
 * which are served only as 9.0.0, on the data-binding runtime of that version: setText only,
 * which leaves an unchanged text alone.
 */
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public final class TextViewBindingAdapter {
    private TextViewBindingAdapter() {
    }

    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == null && oldText.length() == 0 || TextUtils.equals(text, oldText)) {
            return;
        }
        view.setText(text);
    }
}
