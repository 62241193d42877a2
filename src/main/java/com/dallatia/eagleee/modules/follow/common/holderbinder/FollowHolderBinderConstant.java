/*
 * Holds constants shared by the follow-list binders: child click codes, article scene codes and
 * RecyclerView item view types.
 */
package com.dallatia.eagleee.modules.follow.common.holderbinder;

public interface FollowHolderBinderConstant {

    //<editor-fold desc="ChildPosition">
    interface ChildPosition {
        /**
         * Values 1 to 6 identify click kinds. AuthorYouMayLikeHolderBinder also uses 1 and 2 for
         * its own POSITION_ codes, so the meaning depends on which binder sent them.
         */
        int SHARE_ARTICLE = 1;
        int ENTER_AUTHOR_CENTER = 2;
        int FOLLOW_AUTHOR = 3;
        int GOTO_COMMENT = 4;
        int EMOTION = 5;
        int IMAGE_CLICK = 6;
    }
    //</editor-fold>

    //<editor-fold desc="articleScene">
    //<editor-fold desc="NORMAL">
    int IMAGE_NO = 10001;
    int IMAGE_SMALL = 10101;
    int IMAGE_BIG = 10201;
    int IMAGE_MORE = 10301;
    //</editor-fold>

    int NORMAL_VIDEO_NO_ACTION = 20001;
    int YOUTUBE_VIDEO_NO_ACTION = 20101;

    //<editor-fold desc="GIF">
    int GIF_NORMAL_NO_ACTION = 30001;
    int GIF_MP4_NO_ACTION = 60001;
    //</editor-fold>

    int GALLERY_ONE_IMAGE = 40101;
    int GALLERY_THREE_IMAGE = 40301;

    int MOMENT = 110001;

    //</editor-fold>

    //<editor-fold desc="ItemViewType">
    int ITEM_TYPE_AUTHOR_GRID_ITEM = -2348;
    /**
     * All five item view types are negative and distinct, so each can select its own binder.
     */
    int ITEM_TYPE_AUTHOR_LIST_ITEM = -2347;
    int ITEM_TYPE_FOLLOWING_TOP = -2346;
    int ITEM_TYPE_AUTHOR_YOU_MAY_LIKE = -2345;
    int ITEM_TYPE_FIND_MORE_AUTHOR = -2349;
    //</editor-fold>
}
