package com.dallatia.eagleee.modules.detail.news.detail;

import android.view.View;
import android.widget.ImageView;

import com.dallatia.eagleee.modules.global.clicklistener.NoDoubleClickListener;
import com.velvirio.kernel.model.BaseNewsInfo;

/**
 * The favourite button: toggles the news in the favourites at once on screen, then asks the
 * server; the answer comes back to the page as ActionChange 6.
 */
public class CollectClickListener extends NoDoubleClickListener {

    private final NewsDetailFragmentV2 fragment;
    private final ImageView ivCollect;

    public CollectClickListener(NewsDetailFragmentV2 fragment, ImageView ivCollect) {
        this.fragment = fragment;
        this.ivCollect = ivCollect;
    }

    @Override
    public void onNoDoubleClick(View v) {
        SubNewsDetailViewModel viewModel = fragment.getViewModel();
        BaseNewsInfo newsInfo = viewModel != null ? viewModel.getBaseNewsInfo() : null;
        // Before the view model or the news is there, the tap is ignored.
        if (newsInfo == null) {
            return;
        }
        // The state flips locally first so the icon changes at once; the request then sends the
        // new state.
        newsInfo.isNewsCollect = !newsInfo.isNewsCollect;
        ivCollect.setSelected(newsInfo.isNewsCollect);
        viewModel.collectNews(newsInfo.isNewsCollect);
        // The tap is tracked whether or not the server later agrees.
        fragment.trackTrigger(NewsDetailFragmentV2.TriggerScenes.CLICK_FAVOR);
    }
}
