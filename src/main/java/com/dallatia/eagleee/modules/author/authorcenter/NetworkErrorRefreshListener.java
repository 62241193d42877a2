/*
 * Retry handler for the author feed's network-error view that asks the fragment for a fresh first
 * page.
 */
package com.dallatia.eagleee.modules.author.authorcenter;

import com.dallatia.eagleee.base.widget.exception.CommonExceptionView;

public class NetworkErrorRefreshListener implements CommonExceptionView.OnRefreshListener {
    private final AuthorFeedContentFragment fragment;

    public NetworkErrorRefreshListener(AuthorFeedContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Starts a refresh load; requestData ignores the tap if a load is already in progress.
        fragment.requestData(true);
    }
}
