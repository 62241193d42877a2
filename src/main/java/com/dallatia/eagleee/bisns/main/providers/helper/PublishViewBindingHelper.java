/*
 * Static binders that fill feed-row views for a post that is still being published, mostly from
 * the first draft entity attached to the feed entity. Each method covers one part of the row: the
 * author name from the signed-in account, the visibility of the publishing overlay, the title with
 * clickable tags, a single cover, a pair of covers, or a swipeable gallery. Draft media is stored
 * as a JSON array, which is parsed into media entries whose file paths go to the image loader.
 * When there is no draft, or too little media, the views are left untouched.
 */
package com.dallatia.eagleee.bisns.main.providers.helper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.image.ImageLoader;
import com.dallatia.eagleee.bisns.post.MediaInfoEntity;
import com.dallatia.eagleee.bisns.post.photo.db.SVDraftsEntity;
import com.dallatia.eagleee.bisns.post.tag.TagHelper;
import com.dallatia.eagleee.databinding.FeedChildItemBottomBinding;
import com.dallatia.eagleee.databinding.FeedChildItemDoubleSquareImageBinding;
import com.dallatia.eagleee.databinding.FeedChildItemGalleryImageBinding;
import com.dallatia.eagleee.databinding.FeedChildItemPublishingLayoutBinding;
import com.dallatia.eagleee.databinding.PublishingFeedChildItemPostTitleBinding;
import com.dallatia.eagleee.entity.feed.FeedEntity;
import com.dallatia.eagleee.modules.account.AccountModule;
import com.dallatia.eagleee.modules.account.data.bean.Account;
import com.dallatia.eagleee.modules.account.data.bean.Profile;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.util.Check;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PublishViewBindingHelper {
    public static void bindPublishingBottomInfo(FeedChildItemBottomBinding bindItem, FeedEntity feedEntity) {
        // With no account, or an account without a profile, the name text is not set.
        Account account = AccountModule.provideAccountRepository().getAccount();
        if (account != null) {
            Profile profile = account.profile;
            if (profile != null) {
                bindItem.tvAuthorName.setText(profile.userName);
            }
        }
        // The feedback icon is shown whether or not a name was found.
        bindItem.ivFeedback.setVisibility(View.VISIBLE);

    }

    public static void bindPublishingCoverInfo(ImageView ivCover, FeedEntity feedEntity) {
        // Only the first draft in the sub-list is used. When Check.hasData reports no data, no
        // image is loaded.
        List<SVDraftsEntity> svDraftsEntityList = feedEntity.getSubList(SVDraftsEntity.class);
        if (Check.hasData(svDraftsEntityList)) {
            SVDraftsEntity svDraftsEntity = svDraftsEntityList.get(0);
            ImageLoader.bindImageView(AppModule.provideAppContext(), svDraftsEntity.getMediaCover(), -1, ivCover);
        }
    }

    public static void bindPublishingInfo(FeedChildItemPublishingLayoutBinding fbPublishInfo, FeedEntity feedEntity) {
        // Skips a null binding, entity or root. The overlay is shown only while isPublishing is
        // true and is GONE otherwise, so it takes no space in the layout.
        if (fbPublishInfo != null && feedEntity != null && fbPublishInfo.getRoot() != null) {
            fbPublishInfo.getRoot().setVisibility(feedEntity.isPublishing ? View.VISIBLE : View.GONE);
        }

    }

    public static void bindPublishingTitlePostInfo(PublishingFeedChildItemPostTitleBinding bindItem, FeedEntity feedEntity) {
        List<SVDraftsEntity> svDraftsEntityList = feedEntity.getSubList(SVDraftsEntity.class);
        if (Check.hasData(svDraftsEntityList)) {
            SVDraftsEntity svDraftsEntity = svDraftsEntityList.get(0);
            // The title text is the draft's content, passed through TagHelper so that tags in it
            // become clickable.
            TagHelper.setTextViewWithClickableTag(bindItem.feedChildItemTitle.feedChildItemTitle, svDraftsEntity.getContent());
        }
    }


    public static void bindPublishingCoverInfo(FeedChildItemDoubleSquareImageBinding bindItem, FeedEntity feedEntity) {
        List<SVDraftsEntity> svDraftsEntityList = feedEntity.getSubList(SVDraftsEntity.class);
        if (Check.hasData(svDraftsEntityList)) {
            SVDraftsEntity svDraftsEntity = svDraftsEntityList.get(0);
            if (svDraftsEntity != null) {
                ArrayList<MediaInfoEntity> mediaInfoEntityList = (ArrayList<MediaInfoEntity>) JSON.parseArray(svDraftsEntity.getMediaJson(), MediaInfoEntity.class);
                // At least two entries are needed. Only the first two are shown, one per square,
                // so a draft with a single entry shows neither.
                if (Check.hasData(mediaInfoEntityList) && mediaInfoEntityList.size() > 1) {
                    MediaInfoEntity info1 = mediaInfoEntityList.get(0);
                    MediaInfoEntity info2 = mediaInfoEntityList.get(1);
                    ImageLoader.bindImageView(AppModule.provideAppContext(), info1.filePath, -1, bindItem.sivCover1);
                    ImageLoader.bindImageView(AppModule.provideAppContext(), info2.filePath, -1, bindItem.sivCover2);
                }
            }
        }
    }

    public static void bindPublishingCoverInfo(FeedChildItemGalleryImageBinding bindItem, FeedEntity feedEntity) {
        List<SVDraftsEntity> svDraftsEntityList = feedEntity.getSubList(SVDraftsEntity.class);
        if (Check.hasData(svDraftsEntityList)) {
            SVDraftsEntity svDraftsEntity = svDraftsEntityList.get(0);
            if (svDraftsEntity != null) {
                ArrayList<MediaInfoEntity> mediaInfoEntityList = (ArrayList<MediaInfoEntity>) JSON.parseArray(svDraftsEntity.getMediaJson(), MediaInfoEntity.class);
                // A null list binds nothing. An empty list still gets an adapter, but with zero
                // pages.
                if (mediaInfoEntityList != null) {
                    int size = mediaInfoEntityList.size();
                    // A new adapter is built on every bind and replaces the previous one. It
                    // captures this entity's list and size.
                    PagerAdapter pagerAdapter = new PagerAdapter() {

                        // With two or more images, a copy of the first follows the last.
                        @Override
                        public int getCount() {
                            return size > 1 ? size + 1 : size;
                        }

                        @Override
                        public boolean isViewFromObject(View view, Object object) {
                            return view == object;
                        }

                        @Override
                        public Object instantiateItem(ViewGroup container, int position) {
                            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.feed_child_item_gallery_image_item, container, false);
                            // position % size maps the extra last page back to entry 0. With size
                            // 3, positions 0, 1, 2 and 3 load entries 0, 1, 2 and 0.
                            ImageLoader.bindImageView(container.getContext(), mediaInfoEntityList.get(position % size).filePath, -1, view.findViewById(R.id.gallery_image_item));
                            container.addView(view);
                            return view;
                        }

                        @Override
                        public void destroyItem(ViewGroup container, int position, Object object) {
                            container.removeView((View) object);
                        }
                    };
                    bindItem.vpGallery.setAdapter(pagerAdapter);
                    // The indicator appears only for two or more images. For 0 or 1 it is hidden,
                    // although its text is still set below.
                    bindItem.tvGalleryIndicator.setVisibility(size > 1 ? View.VISIBLE : View.GONE);
                    // The indicator starts at 1/size. Its locale is built from the default
                    // language alone.
                    bindItem.tvGalleryIndicator.setText(String.format(new Locale(Locale.getDefault().getLanguage()), "%d/%d", 1, size));
                    // A recycled gallery drops the listener of the entity it showed before.
                    bindItem.vpGallery.clearOnPageChangeListeners();
                    bindItem.vpGallery.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // The last page, the copy of the first, reads as page 1 and, once
                            // scrolling stops, is replaced by page 0. With size 4, pages 0 to 4
                            // read 1/4, 2/4, 3/4, 4/4, 1/4.
                            if (position == size) {
                                bindItem.tvGalleryIndicator.setText(String.format(new Locale(Locale.getDefault().getLanguage()), "%d/%d", 1, size));
                            } else {
                                bindItem.tvGalleryIndicator.setText(String.format(new Locale(Locale.getDefault().getLanguage()), "%d/%d", position + 1, size));
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                            if (state == ViewPager.SCROLL_STATE_IDLE && bindItem.vpGallery.getCurrentItem() == size) {
                                // Jumping from the copy to page 0 without animation makes the loop
                                // look seamless. With size 3, swiping on from page 2 lands on page
                                // 3, which shows image 0, and this then silently becomes page 0,
                                // so forward swiping never ends. Nothing maps page 0 back to the
                                // copy, so swiping backward from the first page does not wrap
                                // around.
                                bindItem.vpGallery.setCurrentItem(0, false);
                            }
                        }
                    });
                }
            }
        }
    }
}
