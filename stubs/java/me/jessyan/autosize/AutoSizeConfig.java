// Stands in for AndroidAutoSize's AutoSizeConfig (not served by any registry here): keeps the
// private font scale and the activities excluded from screen adaptation.
package me.jessyan.autosize;

public final class AutoSizeConfig {

    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
    private final ExternalAdaptManager mExternalAdaptManager = new ExternalAdaptManager();
    private float mPrivateFontScale;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public AutoSizeConfig setPrivateFontScale(float privateFontScale) {
        mPrivateFontScale = privateFontScale;
        return this;
    }

    public float getPrivateFontScale() {
        return mPrivateFontScale;
    }

    public ExternalAdaptManager getExternalAdaptManager() {
        return mExternalAdaptManager;
    }
}
