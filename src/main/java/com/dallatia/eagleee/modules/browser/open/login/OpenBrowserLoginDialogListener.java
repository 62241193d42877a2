/*
 * Callbacks from the login dialog, one to request a code for a phone and one to submit the filled
 * form.
 */
package com.dallatia.eagleee.modules.browser.open.login;

public interface OpenBrowserLoginDialogListener {
    void verification(OpenBrowserLoginDialog openBrowserLoginDialog, String countryCode, String phone);
    void submit(OpenBrowserLoginDialog openBrowserLoginDialog, String countryCode, String country, String phone, String code);
}
