package com.dallatia.eagleee.modules.detail.news;

/**
 * What a detail page asks of the screen that hosts it.
 */
public interface FragmentHostListener {

    /**
     * NewsDetailActivity answers this from its link's jumpFrom through PushHelper.
     */
    boolean isFromNotification();
}
