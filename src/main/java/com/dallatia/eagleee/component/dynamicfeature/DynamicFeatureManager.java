package com.dallatia.eagleee.component.dynamicfeature;

import com.dallatia.eagleee.component.dynamicfeature.editor.EditorFeature;

/**
 * Hands out the app's dynamic features. The video editor module is not part of this build, so its
 * feature is the built-in one.
 */
public class DynamicFeatureManager {

    /**
     * Created eagerly; there is one per process.
     */
    private static final DynamicFeatureManager INSTANCE = new DynamicFeatureManager();

    private final EditorFeature editorFeature = new EditorFeature();

    public static DynamicFeatureManager getInstance() {
        return INSTANCE;
    }

    public EditorFeature getEditorFeature() {
        return editorFeature;
    }

    /**
     * install changes nothing here; the same feature is returned either way.
     */
    public EditorFeature getEditorFeature(boolean install) {
        return editorFeature;
    }
}
