/*
 * Declares one callback method that is handed a PreviewActivity.
 */
package app.screens;

import com.valtenix.lessonsinlife.presentation.activity.PreviewActivity;

public interface PreviewReadyCallback {
    void onPreviewReady(PreviewActivity previewActivity);
}
