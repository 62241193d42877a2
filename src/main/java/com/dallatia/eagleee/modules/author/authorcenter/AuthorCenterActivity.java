/*
 * Opens one author's page from a deep link. generateIntent puts the author id in the link as a
 * query parameter. onCreate reads the id back and hosts the author feed fragment with that id in
 * its arguments. A link without an id closes the activity at once.
 */
package com.dallatia.eagleee.modules.author.authorcenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.support.BaseActivity;
import com.velvirio.kernel.link.LinkBuilder;

/**
 * One author's page: pocketnews://com.pocketnews.lite/author_center?authorId=... with the author's
 * feed (AuthorFeedContentFragment).
 */
public class AuthorCenterActivity extends BaseActivity {

    public static final String LINK = "author_center";
    public static final String AUTHOR_ID = "authorId";

    /**
     * The path and parameter name here must match the ones onCreate and the link handling read
     * back.
     */
    public static Intent generateIntent(String authorId) {
        return LinkBuilder.buildIntent(LinkBuilder.builder().path(LINK)
                .appendQueryParameter(AUTHOR_ID, authorId)
                .build());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        String authorId = uri != null ? uri.getQueryParameter(AUTHOR_ID) : null;
        // An empty or missing id closes the page before any fragment is added.
        if (TextUtils.isEmpty(authorId)) {
            finish();
            return;
        }
        // On recreation the fragment manager restores the existing fragment, and adding another
        // would stack a second feed.
        if (savedInstanceState == null) {
            AuthorFeedContentFragment fragment = new AuthorFeedContentFragment();
            Bundle args = new Bundle();
            args.putString(AUTHOR_ID, authorId);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.author_center_container, fragment, AuthorFeedContentFragment.TAG)
                    .commit();
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.author_center_activity;
    }

    @Override
    public String getCurrentPageSource() {
        return "author_center";
    }

    @Override
    public String getCurrentRouteSource() {
        return "R8";
    }
}
