/*
 * Binds news entities into rows of a single layout chosen by the caller. convert sets the title
 * with deeplink navigation and click stats. It then loads one preview image: the first image, else
 * a video key frame with a play icon, else a link cover, else nothing. Finally it shows the first
 * hashtag when the layout has a tag view. The payload overload refreshes only the title's clicked
 * marking when the host page resumes. A SubNewsListener can be attached through setListener and is
 * kept in a field that subclasses can read.
 */
package com.dallatia.eagleee.bisns.main.providers.adapter.subnews.cmn;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.image.ImageSize;
import com.dallatia.eagleee.base.image.UrlInterceptor;
import com.dallatia.eagleee.base.source.SourceBean;
import com.dallatia.eagleee.bisns.helper.JumpHelper;
import com.dallatia.eagleee.bisns.main.adapter.HostPageResumeEvent;
import com.dallatia.eagleee.bisns.main.providers.helper.ViewBindingHelper;
import com.dallatia.eagleee.bisns.stats.ClickStatsUtils;
import com.dallatia.eagleee.entity.news.ImgEntity;
import com.dallatia.eagleee.entity.news.LinkContent;
import com.dallatia.eagleee.entity.news.NewsContent;
import com.dallatia.eagleee.entity.news.NewsEntity;
import com.dallatia.eagleee.entity.news.Video;
import com.dallatia.eagleee.modules.detail.news.bean.NewsHashTag;
import com.dallatia.eagleee.modules.detail.news.hashtag.NewsHashTagActivity;
import com.dallatia.eagleee.modules.global.clicklistener.NoDoubleClickListener;
import com.velvirio.core.util.Check;

import java.util.List;

public class CommonSubNewsListAdapter extends BaseQuickAdapter<NewsEntity, BaseViewHolder> {

    protected SourceBean mHostSourceBean;
    /**
     * Null until setListener is called; the shown binding code does not call it.
     */
    protected SubNewsListener listener;


    /**
     * The layout id becomes the row layout for every item; the host source is used for title
     * binding, navigation and stats.
     */
    public CommonSubNewsListAdapter(int layoutResId, SourceBean hostSourceBean) {
        super(layoutResId);
        this.mHostSourceBean = hostSourceBean;
    }

    @Override
    public void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
        super.onItemViewHolderCreated(viewHolder, viewType);
    }

    public void setListener(SubNewsListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder helper, NewsEntity newsEntity) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        ViewBindingHelper.bindTitleSimple(tvTitle, newsEntity.title, mHostSourceBean);

        ViewBindingHelper.checkToMarkTitleClicked(newsEntity, tvTitle);
        tvTitle.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                JumpHelper.jumpToByNewsDeeplink(getAdapterContext(CommonSubNewsListAdapter.this), newsEntity, false, mHostSourceBean);
                ClickStatsUtils.onNewsClick(newsEntity, mHostSourceBean);
            }
        });
        ImageView ivPreview = helper.getView(R.id.siv_preview);
        ImageView ivPlayIcon = helper.getView(R.id.iv_play);
        // The entity's content must be non-null here, since its images, video and link fields are
        // read without a check.
        NewsContent newsContent = newsEntity.content;
        List<ImgEntity> newsImageList = newsContent.images;
        Video video = newsContent.video;
        LinkContent linkContent = newsContent.linkContent;
        // Images take priority over video. A post with both shows its first image and hides the
        // play icon. Every branch sizes the URL for a 152x208 rectangle.
        if (Check.hasData(newsImageList)) {
            ivPlayIcon.setVisibility(View.GONE);
            ImgEntity imgEntity = newsImageList.get(0);
            Glide.with(getContext()).load(UrlInterceptor.getAdjustUrl(imgEntity.getPreviewImgUrl(), ImageSize.RECTANGLE_152_208)).into(ivPreview);
        } else if (video != null) {
            ivPlayIcon.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(UrlInterceptor.getAdjustUrl(video.getKeyFrame(), ImageSize.RECTANGLE_152_208)).into(ivPreview);
        } else if (linkContent != null) {
            ivPlayIcon.setVisibility(View.GONE);
            Glide.with(getContext()).load(UrlInterceptor.getAdjustUrl(linkContent.cover, ImageSize.RECTANGLE_152_208)).into(ivPreview);
        } else {
            ivPlayIcon.setVisibility(View.GONE);
            // Cancelling the reused view's pending load and clearing the drawable keep it from
            // showing the previous item's image.
            Glide.with(getContext()).clear(ivPreview);
            ivPreview.setImageDrawable(null);
        }

        // The tag view is optional in the layout. When present, it shows the first hashtag as
        // "#name", and tapping it opens the hashtag page.
        TextView tvTags = helper.getViewOrNull(R.id.tv_tags);
        if (tvTags != null) {
            if (Check.hasData(newsEntity.hashTagList)) {
                NewsHashTag tag = newsEntity.hashTagList.get(0);

                String name = tag.tagName;
                tvTags.setVisibility(View.VISIBLE);
                tvTags.setText("#" + name);
                tvTags.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        Intent intent = NewsHashTagActivity.generateIntent(tag.tagId, tag.tagName);
                        getAdapterContextForTag(CommonSubNewsListAdapter.this).startActivity(intent);
                    }
                });
            } else {
                // Resets the text, click target and visibility so a recycled row does not keep the
                // previous item's tag.
                tvTags.setText("");
                tvTags.setOnClickListener(null);
                tvTags.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Give the anonymous listeners the adapter's context through an explicit adapter reference.
     */
    public static Context getAdapterContextForTag(CommonSubNewsListAdapter adapter) {
        return adapter.getContext();
    }

    public static Context getAdapterContext(CommonSubNewsListAdapter adapter) {
        return adapter.getContext();
    }

    @Override
    public void convert(BaseViewHolder helper, NewsEntity item, List<?> payloads) {
        super.convert(helper, item, payloads);

        for (Object payload : payloads) {
            if (payload instanceof HostPageResumeEvent) {
                ViewBindingHelper.checkToMarkTitleClicked(item, helper.getViewOrNull(R.id.tv_title));
            }
        }
    }
}
