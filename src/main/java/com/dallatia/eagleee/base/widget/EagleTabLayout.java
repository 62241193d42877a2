/*
 * Horizontal tab strip driven by an EagleViewPager. setViewPager registers one page-change
 * listener and builds a tab per adapter page, each inflated into one horizontal LinearLayout that
 * is the scroll view's only child. Page-scroll callbacks store the current page and fractional
 * offset, scroll the strip to keep the indicator visible, and invalidate. draw then paints an
 * underline blended between the current and next tab, plus an edge gradient pinned to the right of
 * the visible area. Page selection recolours the old and new tab. setViewPager must come before
 * notifyDataSetChanged or goToTargetPage, which dereference viewPager.
 */
package com.dallatia.eagleee.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.view.viewpager.EagleViewPager;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.util.DeviceUtil;

public class EagleTabLayout extends HorizontalScrollView {
    public LayoutInflater inflater;

    /**
     * Page the indicator is anchored to: the left page reported by onPageScrolled, or the target
     * set by goToTargetPage. This differs from selectedIndex, which only drives text colour.
     */
    public int currentPosition = 0;
    /**
     * Adapter count cached by the last notifyDataSetChanged; it bounds the next-tab blend and the
     * end-of-strip snap.
     */
    public int tabCount;
    /**
     * Read the tab name from the tab data in the page pager adapter
     * Store tab view in the tab holder
     */
    public LinearLayout tabContainer;
    /**
     * One params object shared by every tab: width wraps the tab content, height fills the strip.
     */
    public LinearLayout.LayoutParams tabLayoutParams;

    // Callback when scrolling
    public float positionOffset = 0.0f;
    /**
     * Index of the tab drawn in the brand colour, updated by onPageSelected.
     */
    public int selectedIndex = 0;
    // Margin kept when scrolling the selected tab into view
    public int tabPadding = 10;
    // Indicator
    public Rect indicatorRect;
    public Rect underlineRect;
    /**
     * The null check in draw skips the bar if this is null.
     */
    public Drawable underlineDrawable;
    // Edge gradient
    public Drawable edgeDrawable;
    // Callback
    public TabClickListener tabClickListener;
    /**
     * Single instance, registered with the pager in setViewPager.
     */
    public final TabPageChangeListener pageChangeListener = new TabPageChangeListener();

    public EagleViewPager viewPager;
    public int scrollOffset = 0;

    public EagleTabLayout(Context context) {
        this(context, null);
    }

    public EagleTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EagleTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflater = LayoutInflater.from(context);
        indicatorRect = new Rect();
        underlineRect = new Rect();
        // Stretches the tab container to at least the strip width when all tabs together are
        // narrower.
        setFillViewport(true);
        setWillNotDraw(false);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabContainer.setLayoutParams(new FrameLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Only child of the scroll view; getScrollRange measures it as getChildAt(0).
        addView(tabContainer);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Converts 10 dp to pixels; at density 3 this gives 30.
        tabPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tabPadding, dm);
        tabLayoutParams = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // underline
        underlineDrawable = ContextCompat.getDrawable(getContext(), R.drawable.bg_category_underline);
        // Initialize edge gradient
        edgeDrawable = ContextCompat.getDrawable(getContext(), R.drawable.add_channel_gradient_bg);

    }


    public void setViewPager(EagleViewPager pager) {
        viewPager = pager;
        // 获取PagerAdapter
        if (pager.getAdapter() == null) {
            // viewPager is already assigned by the time this throws.
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(pageChangeListener);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds every tab from the adapter. getPageTitle must not return null, because toString is
     * called on it. A selected index past the new last tab moves to the last tab.
     */
    public void notifyDataSetChanged() {
        tabContainer.removeAllViews();
        tabCount = viewPager.getAdapter().getCount();
        selectedIndex = Math.max(0, Math.min(selectedIndex, tabCount - 1));
        for (int i = 0; i < tabCount; i++) {
            addTab(i, viewPager.getAdapter().getPageTitle(i).toString());
        }
    }

    /**
     * Width the strip can scroll: child width minus view width plus horizontal padding, floored at
     * 0. A 1200 px child in a 400 px view with no padding gives 800.
     */
    private int getScrollRange() {
        return getChildCount() > 0
                ? Math.max(0, getChildAt(0).getWidth() - getWidth() + getPaddingLeft() + getPaddingRight())
                : 0;
    }

    /**
     * Starts a smooth pager scroll and moves the indicator anchor at once, before onPageScrolled
     * reports positions again.
     */
    public void goToTargetPage(int position) {
        viewPager.setCurrentItem(position, true);
        currentPosition = position;
    }

    /**
     * Inflates one tab with this view as parent for layout-param resolution but unattached;
     * addView below attaches it. The click handler captures position, so a tab keeps its
     * build-time page until notifyDataSetChanged rebuilds the strip.
     */
    public final void addTab(final int position, String title) {
        ViewGroup tab = (ViewGroup) inflater.inflate(R.layout.category_tab, this, false);
        final TextView category_text = tab.findViewById(R.id.category_text);
        category_text.setText(title);
        category_text.setGravity(Gravity.CENTER);
        category_text.setSingleLine();
        category_text.setFocusable(true);

        // Colour is fixed from selectedIndex at build time; later changes come only from
        // onPageSelected.
        if (selectedIndex == position) {
            category_text.setTextColor(ContextCompat.getColor(AppModule.provideAppContext(), R.color.brand_color));
        } else {
            category_text.setTextColor(ContextCompat.getColor(AppModule.provideAppContext(), R.color.category_tab_text));
        }
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener hears the click before the pager changes page.
                if (tabClickListener != null) {
                    tabClickListener.onTabClick(position);
                }
                viewPager.setCurrentItem(position);
            }
        });
        // notifyDataSetChanged adds tabs in ascending order after removeAllViews, so position
        // equals the current child count here.
        tabContainer.addView(tab, position, tabLayoutParams);
    }

    @Override
    public void draw(Canvas canvas) {
        // Tabs are drawn first so the underline and gradient paint on top of them.
        super.draw(canvas);
        // Compute indicator rect
        computeIndicatorRect(indicatorRect);

        // underline
        computeUnderlineRect(underlineRect);
        if (underlineDrawable != null) {
            // Draw underline
            underlineDrawable.setBounds(underlineRect);
            underlineDrawable.draw(canvas);
        }

        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            if (i >= currentPosition - 1 && i <= currentPosition + 1) {
                ViewGroup tab = (ViewGroup) tabContainer.getChildAt(i);
                TextView category_text = tab.findViewById(R.id.category_text);
                if (category_text != null) {
                    int saveCount = canvas.save();
                    computeIndicatorRect(indicatorRect);
                    canvas.clipRect(indicatorRect);
                    canvas.restoreToCount(saveCount);
                }
            }
        }

        // Draw the edge gradient
        int saveCount = canvas.save();
        // Gradient follows the scroll position
        canvas.translate(getScrollX(), 0);
        // The canvas is already shifted by scrollX, so bounds are in visible-area coordinates:
        // with width 400 and a 60 px intrinsic width, the gradient covers 340 to 400 over the full
        // height.
        int selectorLeft = getWidth();
        int selectorRight = getWidth();
        int height = getHeight();
        edgeDrawable.setBounds(selectorLeft - edgeDrawable.getIntrinsicWidth(), 0, selectorRight, height);
        edgeDrawable.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    /**
     * With no tab at currentPosition (no pages, or fewer than before) the rect is empty. While
     * scrolling, the edges are blended toward the next tab. With offset 0.25, left 100 and
     * nextLeft 200, left becomes 125.
     */
    public final void computeIndicatorRect(Rect target) {
        ViewGroup currentTab = (ViewGroup) tabContainer.getChildAt(currentPosition);
        if (currentTab == null) {
            target.setEmpty();
            return;
        }
        TextView category_text = currentTab.findViewById(R.id.category_text);

        // Left edge in container coordinates: the tab's left plus the text's offset inside the
        // tab.
        float left = currentTab.getLeft() + category_text.getLeft();
        float right = left + category_text.getWidth();
        // Use offset to pull left and right
        if (positionOffset > 0 && currentPosition < tabCount - 1) {
            ViewGroup nextTab = (ViewGroup) tabContainer.getChildAt(currentPosition + 1);
            TextView nextCategory_text = nextTab.findViewById(R.id.category_text);
            float nextLeft = nextTab.getLeft() + nextCategory_text.getLeft();
            float nextRight = nextLeft + nextCategory_text.getWidth();
            // Offset indicator
            left = (positionOffset * nextLeft + (1.0f - positionOffset) * left);
            right = (positionOffset * nextRight + (1.0f - positionOffset) * right);
        }

        // Container coordinates sit inside this view's padding, so padding is added; the rect
        // spans from the text's top to the tab's bottom.
        target.set((int) left + getPaddingLeft(), getPaddingTop() + currentTab.getTop() + category_text.getTop(),
                (int) right + getPaddingLeft(), getPaddingTop() + currentTab.getTop() + currentTab.getHeight());
    }

    /**
     * Same horizontal blend as computeIndicatorRect, but the rect is a bar eagle_tab_layout_y
     * pixels tall ending at the tab's bottom, with no padding added vertically. With tab bottom
     * 120 and a 6 px dimension it spans 114 to 120. The rect is empty when no tab sits at
     * currentPosition.
     */
    public final void computeUnderlineRect(Rect target) {
        ViewGroup currentTab = (ViewGroup) tabContainer.getChildAt(currentPosition);
        if (currentTab == null) {
            target.setEmpty();
            return;
        }
        TextView category_text = currentTab.findViewById(R.id.category_text);

        float left = currentTab.getLeft() + category_text.getLeft();
        float right = left + category_text.getWidth();
        // Use offset to pull left and right
        if (positionOffset > 0 && currentPosition < tabCount - 1) {
            ViewGroup nextTab = (ViewGroup) tabContainer.getChildAt(currentPosition + 1);
            TextView nextCategory_text = nextTab.findViewById(R.id.category_text);
            float nextLeft = nextTab.getLeft() + nextCategory_text.getLeft();
            float nextRight = nextLeft + nextCategory_text.getWidth();
            // Offset indicator
            left = (positionOffset * nextLeft + (1.0f - positionOffset) * left);
            right = (positionOffset * nextRight + (1.0f - positionOffset) * right);
        }


        int height = AppModule.provideAppContext().getResources().getDimensionPixelSize(R.dimen.eagle_tab_layout_y);
        target.set((int) left + getPaddingLeft(), currentTab.getBottom() - height, (int) right + getPaddingLeft(),
                currentTab.getBottom());
    }

    /**
     * Scrolls just enough to keep the indicator at least tabPadding inside both visible edges.
     * With scrollX 0, width 400, padding 30 and indicator right 450, newScroll is 80. The result
     * is compared with getScrollX, since drags and the idle snap also move the strip.
     */
    public final void scrollToSelected() {
        if (tabCount == 0) {
            return;
        }
        computeIndicatorRect(indicatorRect);
        int newScroll = getScrollX();
        if (indicatorRect.left < getScrollX() + tabPadding) {
            newScroll = indicatorRect.left - tabPadding;
        } else if (indicatorRect.right > getScrollX() + getWidth() - tabPadding) {
            newScroll = indicatorRect.right - getWidth() + tabPadding;
        }
        if (newScroll != getScrollX()) {
            scrollOffset = newScroll;
            scrollTo(newScroll, 0);
        }
    }

    /**
     * Receives the tapped tab's page index.
     */
    public interface TabClickListener {
        void onTabClick(int position);
    }

    /**
     * A null listener is ignored, so an existing listener cannot be cleared through this method.
     */
    public void setOnTabClickListener(TabClickListener listener) {
        if (listener != null)
            tabClickListener = listener;
    }

    public interface DoubleClickEvent {

        void onPageSelected();

        void onPageUnSelected();

        void onDoubleClickTab();
    }

    /**
     * Inner class that writes the strip's fields; pager events reach the strip's state only
     * through it.
     */
    public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
            // When a drag or settle ends, the first and last pages snap the strip fully to one
            // end, mirrored in right-to-left layouts; middle pages scroll only enough to show the
            // indicator. With one tab, item 0 takes the first branch.
            if (state == ViewPager.SCROLL_STATE_IDLE) {//0
                if (viewPager.getCurrentItem() == 0) {
                    if (DeviceUtil.isRtl(getContext())) {
                        scrollTo(getScrollRange(), 0);
                    } else {
                        scrollTo(0, 0);
                    }
                } else if (viewPager.getCurrentItem() == tabCount - 1) {
                    if (DeviceUtil.isRtl(getContext())) {
                        scrollTo(0, 0);
                    } else {
                        scrollTo(getScrollRange(), 0);
                    }
                } else {
                    scrollToSelected();
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the leftmost visible page; positionOffset grows from 0 toward 1 as page
            // position+1 slides in.
            currentPosition = position;
            EagleTabLayout.this.positionOffset = positionOffset;
            scrollToSelected();
            // Redraw the view
            invalidate();
        }

        /**
         * Resets the old selected tab to the default colour, then brands the new one; both indices
         * need tabs in the container.
         */
        @Override
        public void onPageSelected(int position) {
            ((TextView) tabContainer.getChildAt(selectedIndex).findViewById(R.id.category_text)).setTextColor(ContextCompat.getColor(AppModule.provideAppContext(), R.color.category_tab_text));
            selectedIndex = position;
            ((TextView) tabContainer.getChildAt(selectedIndex).findViewById(R.id.category_text)).setTextColor(ContextCompat.getColor(AppModule.provideAppContext(), R.color.brand_color));

        }
    }


}
