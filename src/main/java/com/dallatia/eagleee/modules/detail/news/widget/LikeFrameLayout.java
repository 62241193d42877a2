package com.dallatia.eagleee.modules.detail.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dallatia.eagleee.modules.global.clicklistener.NoDoubleClickListener;

/**
 * The like button: shows liked as its selected state (its icon follows the parent's state) and a
 * tap likes or unlikes, telling its listener at the start, after the like or unlike, and at the
 * end.
 */
public class LikeFrameLayout extends FrameLayout {

    private LikeFrameLayoutListener likeFrameLayoutListener;

    public LikeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The action is decided from the state before the tap: not selected means like.
                boolean isLikeAction = !isSelected();
                if (likeFrameLayoutListener != null) {
                    // Runs before the selected state changes, so the listener still sees the old
                    // state.
                    likeFrameLayoutListener.startOnclick(isLikeAction);
                }
                setLikeStatus(isLikeAction);
                if (likeFrameLayoutListener != null) {
                    if (isLikeAction) {
                        likeFrameLayoutListener.afterLike();
                    } else {
                        likeFrameLayoutListener.afterUnlike();
                    }
                    // Always after afterLike or afterUnlike, and only when a listener is set.
                    likeFrameLayoutListener.afterAll(LikeFrameLayout.this);
                }
            }
        });
    }

    /**
     * Only sets the state and tells no listener, for showing a known state without a tap.
     */
    public void setLikeStatus(boolean isLike) {
        setSelected(isLike);
    }

    public void setLikeFrameLayoutListener(LikeFrameLayoutListener likeFrameLayoutListener) {
        this.likeFrameLayoutListener = likeFrameLayoutListener;
    }

    public interface LikeFrameLayoutListener {

        void afterAll(View likeView);

        void afterLike();

        void afterUnlike();

        void startOnclick(boolean isLikeAction);
    }
}
