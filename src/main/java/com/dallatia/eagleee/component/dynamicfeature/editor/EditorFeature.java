/*
 * Creates one Watermark with the feature and returns that same instance on every call.
 */
package com.dallatia.eagleee.component.dynamicfeature.editor;

import com.dallatia.eagleee.component.dynamicfeature.editor.watermark.Watermark;

public class EditorFeature {

    private final Watermark watermark = new Watermark();

    public Watermark getWatermark() {
        return watermark;
    }
}
