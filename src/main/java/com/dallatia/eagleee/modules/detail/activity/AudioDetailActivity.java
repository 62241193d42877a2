package com.dallatia.eagleee.modules.detail.activity;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Host of an audio news page. The page shows the title bar while it loads or shows the article,
 * and takes it away behind its error view.
 */
public class AudioDetailActivity extends AppCompatActivity {

    /**
     * true shows the title bar and false hides it. Nothing happens when there is no support action
     * bar.
     */
    public void showOrHideTitleWithError(boolean show) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (show) {
                actionBar.show();
            } else {
                actionBar.hide();
            }
        }
    }
}
