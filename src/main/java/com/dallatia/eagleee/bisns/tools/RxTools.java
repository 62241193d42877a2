/*
 * Disposes a Disposable only when it is non-null and not already disposed, so repeated or null
 * calls do nothing.
 */
package com.dallatia.eagleee.bisns.tools;

import io.reactivex.disposables.Disposable;

public class RxTools {

    public static void disposeDisposable(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
