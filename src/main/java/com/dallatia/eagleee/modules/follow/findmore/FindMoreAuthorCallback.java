/*
 * Forwards the loading, success and error states of the author Resource that FindMoreFragment
 * observes to showAuthorProgress, handleAuthorSuccess and handleAuthorError. The success data is
 * dropped and the error text is passed on.
 */
package com.dallatia.eagleee.modules.follow.findmore;

import com.velvirio.kernel.network.resource.Resource;

class FindMoreAuthorCallback implements Resource.OnHandleCallback {

    private final FindMoreFragment fragment;

    FindMoreAuthorCallback(FindMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String msg) {
        fragment.handleAuthorError(msg);
    }

    @Override
    public void onLoading() {
        fragment.showAuthorProgress();
    }

    @Override
    public void onSuccess(Object data) {
        fragment.handleAuthorSuccess();
    }
}
