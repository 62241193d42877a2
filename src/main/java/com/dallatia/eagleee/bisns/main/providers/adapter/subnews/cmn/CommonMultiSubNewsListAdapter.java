/*
 * Binds news entities into list rows whose layout varies by item type: image posts, video posts,
 * two ad channels and a view-more entry. getNewsItemType maps an entity to one of these type
 * constants, checking ad data before content. convert binds the title (deeplink jump plus click
 * stats on tap) and the first hashtag. It then dispatches on the entity's item type to bindPreview
 * or processVideoView. The payload overload refreshes only the title's clicked marking when the
 * host page resumes. The host SourceBean and the maximum width and height are fixed at
 * construction and shared by every row binding.
 */
package com.dallatia.eagleee.bisns.main.providers.adapter.subnews.cmn;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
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
import com.dallatia.eagleee.entity.news.NewsContent;
import com.dallatia.eagleee.entity.news.NewsEntity;
import com.dallatia.eagleee.modules.business.ad.data.constants.AdChannel;
import com.dallatia.eagleee.modules.detail.news.bean.NewsHashTag;
import com.dallatia.eagleee.modules.detail.news.hashtag.NewsHashTagActivity;
import com.dallatia.eagleee.modules.global.clicklistener.NoDoubleClickListener;
import com.velvirio.core.util.Check;

import java.util.List;

public abstract class CommonMultiSubNewsListAdapter extends BaseMultiItemQuickAdapter<NewsEntity, BaseViewHolder> {

  /**
   * Passed to title binding, to the deeplink jump and to click stats, so every row reports the
   * same host source.
   */
  protected SourceBean mHostSourceBean;

  /**
   * Bounds handed to the video blur-cover binding in processVideoView; this class does not use
   * them elsewhere.
   */
  protected int maxWidth;
  protected int maxHeight;

  /**
   * Returned by getNewsItemType and matched in convert. Only the IMG and VIDEO types get preview
   * binding there; the others get just the title and tag binding.
   */
  public static final int ITEM_TYPE_IMG = 0;
  public static final int ITEM_TYPE_VIDEO = 1;
  public static final int ITEM_TYPE_ADMOB = 2; //Admob广告
  public static final int ITEM_TYPE_HISAVANA = 4;  //Hisavana广告
  public static final int ITEM_TYPE_VIEW_MORE = 100;


  public CommonMultiSubNewsListAdapter(SourceBean hostSourceBean, int maxWidth, int maxHeight) {
    this.mHostSourceBean = hostSourceBean;
    this.maxWidth = maxWidth;
    this.maxHeight = maxHeight;
  }


  /**
   * Delegates to the base adapter and adds no setup of its own.
   */
  @Override
  public void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
    super.onItemViewHolderCreated(viewHolder, viewType);
  }

  /**
   * Checks run in order: null entity, then ad channel, then content. An entity carrying an ADMOB
   * ad bean returns ITEM_TYPE_ADMOB even if it also has video content. A null entity, or one with
   * null content, falls back to ITEM_TYPE_IMG.
   */
  public static int getNewsItemType(NewsEntity newsEntity) {
    int itemType = ITEM_TYPE_IMG;

    if (newsEntity == null) {
      return itemType;
    }

    if (newsEntity.mIADBean != null
        && (newsEntity.mIADBean.getAdChannel() == AdChannel.ADMOB)) {
      itemType = ITEM_TYPE_ADMOB;
      return itemType;
    } else if (newsEntity.mIADBean != null
        && (newsEntity.mIADBean.getAdChannel() == AdChannel.HISAVANA)) {
      itemType = ITEM_TYPE_HISAVANA;
      return itemType;
    }


    NewsContent content = newsEntity.content;
    if (content == null) {
      return ITEM_TYPE_IMG;
    }

    if (content.video != null) {
      itemType = ITEM_TYPE_VIDEO;
    } else if (content.isMixStyle() && content.images.get(0).isVideo()) {
      itemType = ITEM_TYPE_VIDEO;
    } else {
      itemType = ITEM_TYPE_IMG;
    }

    return itemType;
  }

  /**
   * Picks the cover by priority: null content gives the default cover, link content gives the link
   * cover, images give the first image, and anything else gives the default cover. Each branch
   * sets both badges, so a recycled row never keeps a previous item's badge state.
   */
  public final void bindPreview(BaseViewHolder helper, NewsEntity newsEntity) {
    ImageView ivPreview = helper.getView(R.id.siv_preview);
    ImageView ivIsGif = helper.getView(R.id.iv_gif);
    TextView tvPicNum = helper.getView(R.id.tv_pic_num);

    NewsContent content = newsEntity.content;
    if (content == null) {
      tvPicNum.setVisibility(View.GONE);
      ivIsGif.setVisibility(View.GONE);
      // A reused view's pending load is cancelled so it cannot replace the default cover.
      Glide.with(getContext()).clear(ivPreview);
      ivPreview.setImageResource(R.drawable.cover_default);
      return;
    }

    if (content.linkContent != null) {
      tvPicNum.setVisibility(View.GONE);
      ivIsGif.setVisibility(View.GONE);

      String imgUrl = content.linkContent.cover;
      // Rewrites the cover URL for a 152x168 rectangle before Glide loads it. Unlike the image
      // branch, this load shows the default cover while it runs.
      imgUrl = UrlInterceptor.getAdjustUrl(imgUrl, ImageSize.RECTANGLE_152_168);
      RequestBuilder<Drawable> glideOpr = Glide.with(getContext())
          .load(imgUrl)
          .placeholder(R.drawable.cover_default);
      glideOpr.into(ivPreview);
      return;
    }

    boolean hasImgInfo = Check.hasData(content.images);
    if (hasImgInfo) {  //有图片信息
      ImgEntity imgEntity = content.images.get(0);

      String imgUrl = imgEntity.getPreviewImgUrl();
      imgUrl = UrlInterceptor.getAdjustUrl(imgUrl, ImageSize.RECTANGLE_152_168);
      Glide.with(getContext()).load(imgUrl).into(ivPreview);

      // Both outcomes set visibility explicitly because the view holder may still show the badge
      // from a GIF item bound earlier.
      if (imgEntity.isGif()) {
        ivIsGif.setVisibility(View.VISIBLE);
      } else {
        ivIsGif.setVisibility(View.GONE);
      }

      // Mix style is tested first, so it never shows a count. For type 3 with four images, the
      // label reads "4P". A type 3 post with a single image shows no label.
      if (content.isMixStyle()) {  //是融图样式
        tvPicNum.setVisibility(View.GONE);
      } else if (newsEntity.type == 3 && content.images.size() > 1) {  //是组图样式
        tvPicNum.setVisibility(View.VISIBLE);
        tvPicNum.setText(content.images.size() + "P");
      } else {
        tvPicNum.setVisibility(View.GONE);
      }
    } else {  //没有图片信息
      tvPicNum.setVisibility(View.GONE);
      ivIsGif.setVisibility(View.GONE);
      Glide.with(getContext()).clear(ivPreview);
      ivPreview.setImageResource(R.drawable.cover_default);
    }
  }

  /**
   * Delegates entirely to ViewBindingHelper, passing null for its third argument and this
   * adapter's size bounds. Subclasses may override it because it is not final.
   */
  public void processVideoView(BaseViewHolder helper, NewsEntity newsEntity) {
    ViewBindingHelper.bindVideoBlurCoverInfo(helper.itemView, newsEntity, null, maxWidth, maxHeight);
  }

  @Override
  public void convert(BaseViewHolder helper, NewsEntity newsEntity) {
    TextView tvTitle = helper.getView(R.id.tv_title);
    ViewBindingHelper.bindTitleSimple(tvTitle, newsEntity.title, mHostSourceBean);

    ViewBindingHelper.checkToMarkTitleClicked(newsEntity, tvTitle);

    // NoDoubleClickListener filters repeated taps. On a tap, the deeplink jump runs first and the
    // click is recorded in stats afterwards.
    tvTitle.setOnClickListener(new NoDoubleClickListener() {
      @Override
      public void onNoDoubleClick(View v) {
        JumpHelper.jumpToByNewsDeeplink(getAdapterContext(CommonMultiSubNewsListAdapter.this), newsEntity, false, mHostSourceBean);
        ClickStatsUtils.onNewsClick(newsEntity, mHostSourceBean);
      }
    });

    // Looked up with getViewOrNull because some row layouts may lack a tag view. When it is
    // present, only the first hashtag is shown, and tapping it opens the hashtag page with that
    // tag's id and name.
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
            getAdapterContextForTag(CommonMultiSubNewsListAdapter.this).startActivity(intent);
          }
        });
      } else {
        // Clearing the text and listener and hiding the view stops a recycled row from keeping the
        // previous item's tag or click target.
        tvTags.setText("");
        tvTags.setOnClickListener(null);
        tvTags.setVisibility(View.GONE);
      }
    }

    // Ad and view-more types match no case here, so they get no preview binding from this method.
    int itemtype = newsEntity.getItemType();
    switch (itemtype) {
      case ITEM_TYPE_IMG:
        bindPreview(helper, newsEntity);
        break;
      case ITEM_TYPE_VIDEO:
        processVideoView(helper, newsEntity);
        break;
    }
  }

  /**
   * Lets the anonymous click listeners reach the adapter's context through an explicit adapter
   * reference.
   */
  public static Context getAdapterContext(CommonMultiSubNewsListAdapter adapter) {
    return adapter.getContext();
  }

  public static Context getAdapterContextForTag(CommonMultiSubNewsListAdapter adapter) {
    return adapter.getContext();
  }

  @Override
  public void convert(BaseViewHolder helper, NewsEntity newsEntity, List<?> payloads) {
    super.convert(helper, newsEntity, payloads);

    for (Object payload : payloads) {
      if (payload instanceof HostPageResumeEvent) {
        ViewBindingHelper.checkToMarkTitleClicked(newsEntity, helper.getViewOrNull(R.id.tv_title));
      }
    }
  }
}
