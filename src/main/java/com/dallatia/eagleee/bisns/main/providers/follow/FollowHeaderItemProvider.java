/*
 * Base class for follow-feed rows that show an author header and an inner horizontal list. convert
 * takes the author of the first news entry in the first sub-feed and fills the avatar, name,
 * follower label, up to two tag chips and last update time. It also makes a header tap open that
 * author's center. When the row's slot impression becomes valid, toReportFollowImpValid walks the
 * inner RecyclerView's adapter data up to the last completely visible position. It reports a news
 * impression for the first news of each entry not typed 50005, 50006 or 50007.
 */
package com.dallatia.eagleee.bisns.main.providers.follow;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.view.countdownview.Utils;
import com.dallatia.eagleee.bisns.main.providers.base.BaseFeedItemProvider;
import com.dallatia.eagleee.bisns.stats.impvalid.SlotImpValidEvent;
import com.dallatia.eagleee.bisns.view.UserHeadPortraitLayout;
import com.dallatia.eagleee.entity.feed.FeedEntity;
import com.dallatia.eagleee.entity.news.AuthorEntity;
import com.dallatia.eagleee.entity.news.NewsEntity;
import com.dallatia.eagleee.modules.author.authorcenter.AuthorCenterActivity;
import com.dallatia.eagleee.modules.global.clicklistener.NoDoubleClickListener;
import com.dallatia.eagleee.modules.home.home.global.NewsListUtils;
import com.dallatia.eagleee.modules.viralvideo.utils.MeowNumberUtils;
import com.velvirio.core.util.Check;
import com.velvirio.core.util.DeviceUtil;

import java.util.List;

public abstract class FollowHeaderItemProvider extends BaseFeedItemProvider {

    @Override
    public void onSlotImpValid(BaseViewHolder viewHolder, FeedEntity feedEntity,
            SlotImpValidEvent slotImpValidEvent) {
        super.onSlotImpValid(viewHolder, feedEntity, slotImpValidEvent);
        RecyclerView recyclerView = viewHolder.getView(R.id.recycler_view);
        toReportFollowImpValid(recyclerView);
    }

    public void toReportFollowImpValid(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        // The cast assumes a LinearLayoutManager; any other layout manager type throws
        // ClassCastException.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (linearLayoutManager == null) {
            return;
        }

        // Only completely visible positions count. When no item is fully visible, an end is
        // NO_POSITION and nothing is reported.
        int firstPos = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        int lastPos = linearLayoutManager.findLastCompletelyVisibleItemPosition();
        mFeedListener.getPageName();
        if (firstPos == RecyclerView.NO_POSITION || lastPos == RecyclerView.NO_POSITION) {
            return;
        }
        BaseQuickAdapter baseQuickAdapter = (BaseQuickAdapter) recyclerView.getAdapter();
        if (baseQuickAdapter == null) {
            return;
        }
        List<FeedEntity> data = baseQuickAdapter.getData();
        if (data.size() == 0) {
            // 已经没有数据了，什么也别做
            return;
        }
        // The loop starts at 0, not firstPos, so entries scrolled off the start are included too.
        // The i < data.size() check stops it if lastPos goes past the data.
        for (int i = 0; i <= lastPos && i < data.size(); i++) {
            FeedEntity feedEntity = data.get(i);
            // Entries of types 50005, 50006 and 50007 are skipped, and the others report only
            // their first news entry.
            if (feedEntity.itemType != 50005
                    && feedEntity.itemType != 50006
                    && feedEntity.itemType != 50007) {
                List<NewsEntity> newsEntityList = feedEntity.getSubList(NewsEntity.class);
                if (Check.hasData(newsEntityList)){
                    toReportNewsImpValid(newsEntityList.get(0));
                }
            }
        }
    }

    @Override
    public void convert(BaseViewHolder helper, FeedEntity item) {
        super.convert(helper, item);
        // Rendering needs a first sub-feed with at least one news entry. Otherwise convert returns
        // after super.convert, and the author views keep whatever they showed before.
        List<FeedEntity> feedList = item.getSubList(FeedEntity.class);
        if (!Check.hasData(feedList)) {
            return;
        }
        FeedEntity feedEntity = feedList.get(0);
        List<NewsEntity> newsEntities = feedEntity.getSubList(NewsEntity.class);
        if (!Check.hasData(newsEntities)) {
            return;
        }

        NewsEntity newsEntity = newsEntities.get(0);

        AuthorEntity authorEntity = newsEntity.author;


        View itemHeader = helper.itemView.findViewById(R.id.follow_item_header);
        itemHeader.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The sid is read at click time from the author captured during this bind.
                context.startActivity(AuthorCenterActivity.generateIntent(authorEntity.sid));
            }
        });

        UserHeadPortraitLayout userHeadPortraitLayout = helper.getView(R.id.author_head_img);
        userHeadPortraitLayout
                .withHeadPortraitUrl(authorEntity.headPortrait)
                .withDefaultHeadRes(R.drawable.user_icon_default)
                .withUserType(authorEntity.sourceType)
                .withGender(authorEntity.gender)
                .build();
        TextView nameTv = helper.getView(R.id.author_name);
        if (!TextUtils.isEmpty(authorEntity.authorName)) {
            nameTv.setText(authorEntity.authorName);
        } else {
            nameTv.setText("");
        }
        // The label is chosen by follower count: 0 or 1 uses the single form, 2 to 10 the plain
        // form, and above 10 the many form. For example, 7 followers give follow_number_text, a
        // space, then the formatted 7.
        int followTips = R.string.follow_number_text_many;
        if (authorEntity.followers <= 1) {
            followTips = R.string.follow_number_text_single;
        } else if (authorEntity.followers <= 10) {
            followTips = R.string.follow_number_text;
        } else {
            followTips = R.string.follow_number_text_many;
        }
        helper.setText(R.id.author_followers, getContext().getString(followTips) + " " + MeowNumberUtils.formatNumber(authorEntity.followers));
        LinearLayout authorTagLl = helper.getView(R.id.author_tag_ll);
        // Chips are cleared first because the row is recycled; without this, tags from earlier
        // binds would pile up.
        authorTagLl.removeAllViews();
        if (!TextUtils.isEmpty(authorEntity.tags)) {
            helper.setVisible(R.id.v_line, true);
            // Tags are comma-separated and at most the first two become chips. For example,
            // "a,b,c" shows a and b.
            String[] tags = authorEntity.tags.split(",");
            int i = 0;
            for (String tag : tags) {
                TextView textView = new TextView(getContext());
                boolean rtl = DeviceUtil.isRtl(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                int margin = Utils.dp2px(getContext(), 8);
                // The 8dp margin goes on the start side: left in LTR and right in RTL.
                layoutParams.setMargins(rtl ? 0 : margin, 0, rtl ? margin : 0, 0);
                textView.setLayoutParams(layoutParams);
                textView.setText(tag);
                textView.setGravity(Gravity.CENTER);
                textView.setBackgroundResource(R.drawable.follow_item_header_tag_bg);
                textView.setTextColor(Color.parseColor("#FF8700"));
                textView.setTextSize(10);
                // setTextAppearance runs after setTextColor and setTextSize, so any color or size
                // the style defines replaces the ones set above.
                textView.setTextAppearance(getContext(), R.style.FontStyle_Regular);
                authorTagLl.addView(textView);
                if (++i >= 2) {
                    break;
                }
            }

        } else {
            // With no tags, the divider line is hidden and the chip row stays empty.
            helper.setVisible(R.id.v_line, false);
        }
        helper.setText(R.id.author_last_update, NewsListUtils.obtainFollowShowTime(newsEntity.publishTime));

    }

}
