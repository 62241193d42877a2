package com.dallatia.eagleee.component.dynamicfeature.editor.watermark;

/**
 * Watermarks a downloaded video. Without the editor module there is no stamp to add: the file is
 * kept as it is and the listener completes at once, so there is never one pending to cancel.
 */
public class Watermark {

    public interface Listener {
        void onComplete();

        void onError(int errorCode);
    }

    public void addWaterMark(String tagId, String filePath, Listener listener) {
        // Completes on the caller's thread before returning; onError is never called here.
        listener.onComplete();
    }

    public void cancelWaterMark(String tagId) {
    }
}
