package com.dallatia.eagleee.modules.detail.news.detail;

import android.view.View;

import com.dallatia.eagleee.R;
import com.velvirio.core.util.Check;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Looks for the footer's comment container in the page on each tick (the list lays the footer out
 * once the rows are in); once it is there, the page puts its comments in it and the ticks
 * stop. They stop too when the page or its screen is gone.
 */
public class CommentContainerObserver implements Observer<Long> {

    private final NewsDetailFragmentV2 fragment;
    private final View footer;
    private Disposable disposable;

    public CommentContainerObserver(NewsDetailFragmentV2 fragment, View footer) {
        this.fragment = fragment;
        this.footer = footer;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The disposable is kept so onNext can stop the ticks itself.
        disposable = d;
    }

    @Override
    public void onNext(Long tick) {
        if (!fragment.isAdded() || !Check.isActivityAlive(fragment.getActivity()) || fragment.getView() == null) {
            // Stopping here keeps bindCommentFragment from running on a page that is gone.
            disposable.dispose();
            return;
        }
        if (fragment.getView().findViewById(R.id.cmt_container) != null) {
            // The ticks are disposed before binding, so a later tick cannot bind the comments a
            // second time.
            disposable.dispose();
            fragment.bindCommentFragment(footer);
        }
    }

    /**
     * An error ends the ticks with nothing else done.
     */
    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
