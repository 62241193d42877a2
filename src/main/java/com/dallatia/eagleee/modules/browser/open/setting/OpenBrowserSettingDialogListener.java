/*
 * Receives the settings dialog's button presses; the dialog calls each method right after it
 * dismisses itself.
 */
package com.dallatia.eagleee.modules.browser.open.setting;

public interface OpenBrowserSettingDialogListener {
    void cancel();

    void submit();
}
