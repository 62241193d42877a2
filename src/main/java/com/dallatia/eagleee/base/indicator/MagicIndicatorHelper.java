/*
 * Sets up a MagicIndicator tab strip bound to a ViewPager, and refills its tabs from several kinds
 * of source data. A Builder collects the views, tab data and styling. bind() creates the helper
 * and runs bindNavigator, which builds a CommonNavigator whose adapter creates a badge-wrapped
 * title view per entry and one line indicator. The adapter reads dataList live, so the update
 * methods rewrite that shared list and then ask the navigator to refresh. Every update path except
 * updateTargetIndicatorTitle calls commonNavigator directly, so bindNavigator must have run before
 * those methods are used.
 */
package com.dallatia.eagleee.base.indicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.provider.FontsContractCompat;
import androidx.viewpager.widget.ViewPager;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.indicator.bean.IndicatorBean;
import com.dallatia.eagleee.base.view.textview.FontUtils;
import com.dallatia.eagleee.modules.country.model.ChannelBean;
import com.dallatia.eagleee.modules.video.data.bean.VideoCategoryBean;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.storage.sp.SPManager;
import com.velvirio.core.util.Check;
import com.velvirio.kernel.model.BaseAuthorTabInfo;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

public class MagicIndicatorHelper {

    public MagicIndicator magicIndicator;
    public ViewPager viewPager;
    public CommonNavigator commonNavigator;
    public CommonNavigatorAdapter adapter;
    /**
     * Assigned the Builder's own indicatorBeans list, so the builder and the helper hold the same
     * list object. The adapter's count and titles are read from it on every refresh.
     */
    public List<IndicatorBean> dataList;
    public TabClickListener tabClickListener;
    public Context context;
    public boolean adjustMode;
    /**
     * -1 means unset; horizontal padding is applied to title views only when the value is greater
     * than -1.
     */
    public int paddingHorizontal = -1;
    /**
     * 0 means unset, and the adapter then falls back to a fixed grey. selectedTextColor falls back
     * to the brand colour in the same way.
     */
    public int normalTextColor;
    public int selectedTextColor;

    public MagicIndicatorHelper(Builder builder) {
        applyBuilder(builder);
    }

    /**
     * Copies the Builder's settings by plain assignment. Builder fields left unset arrive as null,
     * false, 0 or -1.
     */
    public final void applyBuilder(Builder builder) {
        this.magicIndicator = builder.magicIndicator;
        this.viewPager = builder.viewPager;
        this.dataList = builder.indicatorBeans;
        this.context = builder.context;
        this.adjustMode = builder.adjustMode;
        this.tabClickListener = builder.tabClickListener;
        this.paddingHorizontal = builder.paddingHorizontal;
        this.normalTextColor = builder.normalTextColor;
        this.selectedTextColor = builder.selectedTextColor;
    }

    /**
     * The navigator must exist before the adapter and adjust mode are set on it, and it must be
     * attached to the MagicIndicator before ViewPagerHelper.bind. That binding forwards the
     * pager's scroll and selection events to the indicator. Reselect-on-layout starts off here;
     * only updateTargetIndicatorTitle turns it on.
     */
    public final void bindNavigator() {
        prepare();
        createNavigator();
        createAdapter();
        commonNavigator.setAdjustMode(adjustMode);
        commonNavigator.setAdapter(adapter);
        magicIndicator.setNavigator(commonNavigator);
        commonNavigator.setReselectWhenLayout(false);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    public final void prepare() {
    }

    public final void createNavigator() {
        commonNavigator = new CommonNavigator(context);
    }

    /**
     * Returns null for a negative index, for an index at or past the list's size, or when dataList
     * is null.
     */
    public final IndicatorBean getBean(int position) {
        if (isValidPosition(position)) {
            return dataList.get(position);
        }
        return null;
    }

    public final boolean isValidPosition(int position) {
        return dataList != null && position >= 0 && position < dataList.size();
    }

    public final void createAdapter() {
        adapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Reads the current size on each call, so the tab count follows whatever the
                // update methods last wrote into dataList.
                return dataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int position) {
                IndicatorBean bean = getBean(position);
                // An index with no bean yields no title view at all.
                if (bean == null) {
                    return null;
                }
                // The badge view wraps the title so a red dot can be anchored to the title's
                // content. It is the badge view, not the title, that is returned to the navigator.
                BadgePagerTitleView badgeView = new BadgePagerTitleView(context);
                MySimplePagerTitleView titleView = new MyColorTransitionPagerTitleView(context);
                // A minimum width of 84dp is converted using the application context rather than
                // the adapter's context.
                titleView.setMinWidth(UIUtil.dip2px(AppModule.provideAppContext(), 84));
                titleView.init(context, bean.isAuthorCenter);
                if (paddingHorizontal > -1) {
                    titleView.setPadding(paddingHorizontal, 0, paddingHorizontal, 0);
                }
                // Colours not set on the Builder (0) keep the grey and the brand colour.
                titleView.setNormalColor(normalTextColor != 0 ? normalTextColor : Color.parseColor("#ABAEB4"));
                titleView.setSelectedColor(selectedTextColor != 0 ? selectedTextColor : ContextCompat.getColor(context, R.color.brand_color));
                titleView.setText(TextUtils.isEmpty(bean.title) ? "" : bean.title);
                titleView.setNormalIcon(bean.normalIconRes);
                titleView.setSelectedIcon(bean.selectedIconRes);
                // If FontUtils already holds the typeface, it is applied immediately. Otherwise it
                // is loaded asynchronously and applied in the callback, so until then the title
                // shows in the view's current typeface.
                String fontName = context.getString(R.string.font_name);

                if(FontUtils.isSupportFont(fontName)) {
                    Typeface typeface = FontUtils.gTypefaceMap.get(fontName);
                    titleView.setTypeface(typeface);
                } else {
                    FontUtils.loadFont(context, fontName, new FontsContractCompat.FontRequestCallback() {
                        @Override
                        public void onTypefaceRetrieved(Typeface typeface) {
                            super.onTypefaceRetrieved(typeface);
                            titleView.setTypeface(typeface);
                        }
                    });
                }
                // On tap, the listener is notified first, then the pager jumps to the tab without
                // a smooth scroll, and finally the red dot is removed from this view.
                // bean.isShowRedDot is left unchanged, so views rebuilt by a later refresh show
                // the dot again while the flag is still true.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (tabClickListener != null) {
                            tabClickListener.onTabClick(position);
                        }
                        viewPager.setCurrentItem(position, false);
                        badgeView.setBadgeView(null);
                    }
                });
                if (bean.isShowRedDot) {
                    // Inflated without a parent. The badge is offset 3dp from the title content's
                    // right edge and 2dp from its top.
                    ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.red_dot_layout, null);
                    badgeView.setBadgeView(imageView);
                    badgeView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, UIUtil.dip2px(context, 3)));
                    badgeView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, UIUtil.dip2px(context, 2)));
                }
                badgeView.setInnerPagerTitleView(titleView);
                return badgeView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Bar in MODE_MATCH_EDGE, 2dp high, with rounded corners of 1dp and inset 20dp
                // from each side of the tab slot. Example: a tab at its 84dp minimum width gets a
                // bar 84 − 2 × 20 = 44dp wide.
                CustomLinePagerIndicator indicator = new CustomLinePagerIndicator(context);
                indicator.setMode(CustomLinePagerIndicator.MODE_MATCH_EDGE);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setXOffset(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1));
                return indicator;
            }
        };
    }

    public interface TabClickListener {
        void onTabClick(int position);
    }

    public static class Builder {
        public ViewPager viewPager;
        public MagicIndicator magicIndicator;
        /**
         * Starts as an empty list rather than null. setIndicatorBean appends to it, so calling it
         * twice accumulates both lists.
         */
        public List<IndicatorBean> indicatorBeans = new ArrayList<>();
        public Context context;
        public boolean adjustMode;
        public TabClickListener tabClickListener;
        public int paddingHorizontal = -1;
        public int selectedTextColor;
        public int normalTextColor;

        /**
         * Unlike build(), this also creates and attaches the navigator, so the views must already
         * be set on the Builder.
         */
        public MagicIndicatorHelper bind() {
            MagicIndicatorHelper helper = build();
            helper.bindNavigator();
            return helper;
        }

        public MagicIndicatorHelper build() {
            return new MagicIndicatorHelper(this);
        }

        public Builder setMagicIndicator(MagicIndicator magicIndicator) {
            this.magicIndicator = magicIndicator;
            return this;
        }

        public Builder setIndicatorBean(List<IndicatorBean> dataList) {
            // Lists that Check.hasData does not accept are ignored, leaving the existing entries
            // in place.
            if (Check.hasData(dataList)) {
                indicatorBeans.addAll(dataList);
            }
            return this;
        }

        public Builder setViewPager(ViewPager viewPager) {
            this.viewPager = viewPager;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setAdjustMode(boolean adjustMode) {
            this.adjustMode = adjustMode;
            return this;
        }

        public Builder setTabClickListener(TabClickListener listener) {
            this.tabClickListener = listener;
            return this;
        }

        public Builder setPaddingHorizontal(int paddingHorizontal) {
            this.paddingHorizontal = paddingHorizontal;
            return this;
        }

        public Builder setNormalTextColor(int normalTextColor) {
            this.normalTextColor = normalTextColor;
            return this;
        }

        public Builder setSelectedTextColor(int selectedTextColor) {
            this.selectedTextColor = selectedTextColor;
            return this;
        }
    }

    public void updateIndicatorData(List<ChannelBean> channels) {
        // Same as the two-argument form with hasNewFollow false, so no channel gets a red dot.
        setChannels(channels, false);
        commonNavigator.notifyDataSetChanged();
    }

    public void updateIndicatorData(List<ChannelBean> channels, boolean hasNewFollow) {
        setChannels(channels, hasNewFollow);
        commonNavigator.notifyDataSetChanged();
    }

    public void updateIndicatorDataWithVideoCategory(List<VideoCategoryBean> categories) {
        setVideoCategories(categories);
        commonNavigator.notifyDataSetChanged();
    }

    public void updateIndicatorDataWithCategory(List<String> categories) {
        // Each string becomes a tab title as given, with no red dot and no icons.
        dataList.clear();
        if (Check.hasData(categories)) {
            for (String category : categories) {
                IndicatorBean bean = new IndicatorBean();
                bean.title = category;
                dataList.add(bean);
            }
        }
        commonNavigator.notifyDataSetChanged();
    }

    public void updateIndicatorDataWithPersonalCategory(List<String> categories) {
        dataList.clear();
        if (Check.hasData(categories)) {
            for (String category : categories) {
                IndicatorBean bean = new IndicatorBean();
                // The SharedPreferences flag, defaulting to true when absent, is consulted only
                // for a tab whose resolved title equals the magic_sfcredit string. Every other tab
                // has its dot forced off.
                bean.title = getCategoryTitle(category);
                if (context.getString(R.string.magic_sfcredit).equals(bean.title)) {
                    bean.isShowRedDot = SPManager.getBooleanValue("eagle_SharedPreferences_file", "personalCenter_sfcredit", true);
                } else {
                    bean.isShowRedDot = false;
                }
                dataList.add(bean);
            }
        }
        commonNavigator.notifyDataSetChanged();
    }

    /**
     * Empty or null input gives an empty title. Any category not listed below falls back to the
     * follow title.
     */
    public final String getCategoryTitle(String category) {
        if (TextUtils.isEmpty(category)) {
            return "";
        }
        switch (category) {
            case "follow_category":
                return context.getString(R.string.account_personal_center_follow);
            case "comment_category":
                return context.getString(R.string.comments);
            case "favorites_category":
                return context.getString(R.string.account_personal_center_favorites);
            default:
                return context.getString(R.string.account_personal_center_follow);
        }
    }

    /**
     * The parameter shadows the field, which is why the field is reached as this.dataList. Known
     * tab names map to string resources; any other name is used as the title verbatim. Every bean
     * is marked isAuthorCenter, which the adapter passes to each title view's init.
     */
    public void updateIndicatorDataForAuthor(List<BaseAuthorTabInfo> dataList) {
        this.dataList.clear();
        if (Check.hasData(dataList)) {
            for (BaseAuthorTabInfo category : dataList) {
                IndicatorBean bean = new IndicatorBean();
                switch (category.getTabName()) {
                    case "moment":
                        bean.title = context.getString(R.string.author_moment);
                        break;
                    case "video":
                        bean.title = context.getString(R.string.author_video);
                        break;
                    case "all":
                        bean.title = context.getString(R.string.author_all);
                        break;
                    case "viralVideo":
                        bean.title = context.getString(R.string.author_viral_video);
                        break;
                    case "article":
                        bean.title = context.getString(R.string.author_article);
                        break;
                    default:
                        bean.title = category.getTabName();
                        break;
                }

                bean.isAuthorCenter = true;
                this.dataList.add(bean);
            }
        }
        commonNavigator.notifyDataSetChanged();
    }

    /**
     * Only refills dataList. Refreshing the navigator is left to the caller, as
     * updateIndicatorDataWithVideoCategory does.
     */
    public final void setVideoCategories(List<VideoCategoryBean> categories) {
        dataList.clear();
        if (Check.hasData(categories)) {
            for (VideoCategoryBean category : categories) {
                IndicatorBean bean = new IndicatorBean();
                bean.title = category.category;
                dataList.add(bean);
            }
        }
    }

    /**
     * Only refills dataList; the caller refreshes the navigator. Only the channel whose id is
     * exactly "Follow" can show a red dot, and only when hasNewFollow is true. For example,
     * hasNewFollow true with ids "Follow" and "News" marks just the first tab.
     */
    public final void setChannels(List<ChannelBean> channelBeans, boolean hasNewFollow) {
        dataList.clear();
        if (Check.hasData(channelBeans)) {
            for (ChannelBean channelBean : channelBeans) {
                // A null entry ends the fill: channels before it keep their tabs and the channels
                // after it get none.
                if(channelBean == null) return;

                IndicatorBean bean = new IndicatorBean();
                bean.title = channelBean.channelName;
                if ("Follow".equals(channelBean.channelId)) {
                    bean.isShowRedDot = hasNewFollow;
                }
                bean.isShowRedDot = bean.isShowRedDot && "Follow".equals(channelBean.channelId);
                dataList.add(bean);
            }
        }
    }

    public void updateTargetIndicatorTitle(int index, String title) {
        if (commonNavigator == null) {
            return;
        }
        // Does nothing when the index is at or past the end of the list, for example index 3 with
        // three tabs.
        if (index > dataList.size() - 1) {
            return;
        }
        dataList.get(index).title = title;
        // Reselect-on-layout is switched on before the refresh and stays on after this call.
        commonNavigator.setReselectWhenLayout(true);
        commonNavigator.notifyDataSetChanged();
    }
}
