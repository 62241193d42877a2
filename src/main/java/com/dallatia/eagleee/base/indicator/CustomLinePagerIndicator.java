/*
 * Draws the tab indicator as a rounded bar along the bottom of the view, with a horizontal
 * three-colour gradient. The navigator hands over tab geometry through onPositionDataProvide. On
 * each pager scroll, onPageScrolled reads that geometry, picks the bar's edges according to mode,
 * and interpolates them from the current tab toward the next by the scroll offset. It then
 * rebuilds the gradient to span the new rectangle and invalidates, so onDraw only paints the
 * rectangle already computed. Until position data has arrived and a scroll callback has run,
 * indicatorRect stays empty and nothing visible is drawn.
 */
package com.dallatia.eagleee.base.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.dallatia.eagleee.R;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

/**
 * 直线指示器
 */
public class CustomLinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_EXACTLY = 2;
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public int mode; // 默认为MODE_MATCH_EDGE模式
    public Paint paint;
    public List<Integer> colors;
    /**
     * Moves the bar's left edge, while endInterpolator moves the right edge. Giving them different
     * curves makes the two edges travel at different rates, so the bar stretches and shrinks
     * during a swipe.
     */
    public Interpolator startInterpolator = new LinearInterpolator();
    public Interpolator endInterpolator = new LinearInterpolator();
    // 控制的距离
    public float xOffset;
    // 线的高度
    public float lineHeight;
    // 线的宽度（MODE_EXACTLY模式下使用）
    public float lineWidth;
    // 圆弧
    public float roundRadius;
    /**
     * Recreated on every scroll callback so the gradient always spans exactly the current
     * indicatorRect.
     */
    public LinearGradient gradient;
    // 偏移距离
    public float yOffset;
    /**
     * Written only by onPageScrolled and read only by onDraw. It starts as an all-zero rectangle.
     */
    public RectF indicatorRect = new RectF();

    /**
     * Same list object the navigator passed in, not a copy. It is null until the first
     * onPositionDataProvide call.
     */
    public List<PositionData> positionDataList;

    public CustomLinePagerIndicator(Context context) {
        super(context);
        init(context);
    }

    /**
     * Converts the default bar size from dp to pixels: 3dp high, and 10dp wide for MODE_EXACTLY.
     * Callers may override both values afterwards through the setters.
     */
    public final void init(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        lineHeight = UIUtil.dip2px(context, 3);
        lineWidth = UIUtil.dip2px(context, 10);
    }

    public List<Integer> getColors() {
        return colors;
    }

    public Interpolator getEndInterpolator() {
        return endInterpolator;
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public int getMode() {
        return mode;
    }

    public Paint getPaint() {
        return paint;
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public Interpolator getStartInterpolator() {
        return startInterpolator;
    }

    public float getXOffset() {
        return xOffset;
    }

    public float getYOffset() {
        return yOffset;
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawRoundRect(indicatorRect, roundRadius, roundRadius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Without tab geometry there is nothing to position, so the previous rectangle is kept as
        // it is.
        if (positionDataList == null || positionDataList.isEmpty()) {
            return;
        }

        // A NaN offset would spread into every coordinate below and into the gradient, so it is
        // treated as resting exactly on position.
        if (Float.isNaN(positionOffset)) {
            positionOffset = 0;
        }

        PositionData current = FragmentContainerHelper.getImitativePositionData(positionDataList, position);
        // position + 1 runs past the end of the list when the last tab is current. That is why the
        // library helper is used here rather than positionDataList.get.
        PositionData next = FragmentContainerHelper.getImitativePositionData(positionDataList, position + 1);

        float leftX;
        float nextLeftX;
        float rightX;
        float nextRightX;

        switch (mode) {
            case MODE_MATCH_EDGE: {
                // The bar covers the whole tab slot, inset by xOffset on each side. Example: a
                // slot from 0 to 200 px with xOffset 20 gives a bar from 20 to 180.
                leftX = current.mLeft + xOffset;
                nextLeftX = next.mLeft + xOffset;
                rightX = current.mRight - xOffset;
                nextRightX = next.mRight - xOffset;
                break;
            }
            case MODE_WRAP_CONTENT: {
                // Same inset as MODE_MATCH_EDGE, but measured from the title's content bounds
                // instead of the whole slot.
                leftX = current.mContentLeft + xOffset;
                nextLeftX = next.mContentLeft + xOffset;
                rightX = current.mContentRight - xOffset;
                nextRightX = next.mContentRight - xOffset;
                break;
            }
            // setMode rejects other values, but mode is a public field. Any value assigned to it
            // directly lands here and is treated as MODE_EXACTLY.
            default:
            case MODE_EXACTLY: {
                // Centres a bar of fixed lineWidth in the slot. Example: a slot from 100 to 300 px
                // (width 200) with lineWidth 30 gives left 100 + 85 = 185 and right 100 + 115 =
                // 215.
                leftX = current.mLeft + (current.width() - lineWidth) / 2;
                nextLeftX = next.mLeft + (next.width() - lineWidth) / 2;
                rightX = current.mLeft + (current.width() + lineWidth) / 2;
                nextRightX = next.mLeft + (next.width() + lineWidth) / 2;
                break;
            }
        }

        // Linear blend from the current edge to the next edge. Example: leftX 20, nextLeftX 220
        // and offset 0.5 with a linear interpolator give 20 + 200 × 0.5 = 120.
        indicatorRect.left = leftX + (nextLeftX - leftX) * startInterpolator.getInterpolation(positionOffset);
        indicatorRect.right = rightX + (nextRightX - rightX) * endInterpolator.getInterpolation(positionOffset);
        // The bar sits on the view's bottom edge, raised by yOffset. Example: height 100,
        // lineHeight 6 and yOffset 0 give top 94 and bottom 100.
        indicatorRect.top = getHeight() - lineHeight - yOffset;
        indicatorRect.bottom = getHeight() - yOffset;

        //渐变色
        int[] gradientColor = {
                ContextCompat.getColor(getContext(), R.color.tab_indicator_start),
                ContextCompat.getColor(getContext(), R.color.tab_indicator_center),
                ContextCompat.getColor(getContext(), R.color.tab_indicator_end), };
        // Null positions spread the three colours evenly from the bar's left-top corner to its
        // right-bottom corner. CLAMP repeats the end colours outside that span.
        gradient = new LinearGradient(indicatorRect.left, indicatorRect.top, indicatorRect.right, indicatorRect.bottom, gradientColor, null, Shader.TileMode.CLAMP);
        paint.setShader(gradient);

        // Schedules onDraw so the new rectangle and shader appear on screen.
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        // The list is stored by reference, and the next onPageScrolled reads it.
        positionDataList = dataList;
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
    }

    /**
     * A null interpolator is replaced with a linear one, so onPageScrolled can always call
     * getInterpolation.
     */
    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator;
        if (this.endInterpolator == null) {
            this.endInterpolator = new LinearInterpolator();
        }
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setMode(int mode) {
        // Only the three MODE_ constants are accepted; any other value throws and leaves the
        // current mode unchanged.
        if (mode == MODE_EXACTLY || mode == MODE_MATCH_EDGE || mode == MODE_WRAP_CONTENT) {
            this.mode = mode;
        } else {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    /**
     * Same null fallback as setEndInterpolator, applied to the left edge.
     */
    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
        if (this.startInterpolator == null) {
            this.startInterpolator = new LinearInterpolator();
        }
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }
}
