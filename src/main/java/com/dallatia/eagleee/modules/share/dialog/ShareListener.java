/*
 * Callbacks for a finished share; shareComplete defaults to doing nothing, so implementing
 * shareSuccess suffices.
 */
package com.dallatia.eagleee.modules.share.dialog;

public interface ShareListener {

    void shareSuccess();

    default void shareComplete() {
    }
}
