/*
 * Forwards the loading, success and error states of the Resource from the view model's list
 * LiveData to showListProgress, handleListSuccess and handleListError; success data and error text
 * are ignored.
 */
package com.dallatia.eagleee.modules.follow.findmore;

import com.velvirio.kernel.network.resource.Resource;

class FindMoreListCallback implements Resource.OnHandleCallback {

    private final FindMoreFragment fragment;

    FindMoreListCallback(FindMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String msg) {
        fragment.handleListError();
    }

    @Override
    public void onLoading() {
        fragment.showListProgress();
    }

    @Override
    public void onSuccess(Object data) {
        fragment.handleListSuccess();
    }
}
