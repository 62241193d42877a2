/*
 * Defines the string keys, int codes, event names and fixed ids that the push module shares.
 * Fields declared in an interface are implicitly public static final, and these are compile-time
 * constants, so javac copies their values into every class that reads them. A changed value
 * therefore reaches only classes that are recompiled. The @IntDef groups use SOURCE retention, so
 * they only let lint check int arguments; at runtime any int is accepted.
 */
package com.dallatia.eagleee.modules.push;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface PushConstants {

    /**
     * The stored key text does not follow the field name (KEY_IS_NOTIFICATION is
     * "clickNotification"), so code that writes an entry and code that reads it must both use
     * these constants; string lookups are case-sensitive.
     */
    String KEY_REQUEST_CODE = "requestCode";
    String KEY_IS_NOTIFICATION = "clickNotification";
    String KEY_IS_NOTIFICATION_NEWSBAR_CLICK_TYPE = "clickNewsBarClickType";
    String KEY_IS_NOTIFICATION_NEWSBAR_OFFLINE = "clickNewsBarOffline";

    @IntDef({DisplayType.SMALL_IMAGE, DisplayType.BIG_SMALL_IMAGE, DisplayType.GALLERY, DisplayType.NEWS_BAR, DisplayType.HANG_UP, DisplayType.RECT_IMAGE, DisplayType.POP_NEWS, DisplayType.POP_COMMON, DisplayType.POP_AUDIO, DisplayType.POP_FOOTBALL, DisplayType.POP_COMMON_NEW, DisplayType.POP_VIDEO})
    @Retention(RetentionPolicy.SOURCE)
    @interface DisplayType {
        /**
         * 单图
         */
        int SMALL_IMAGE = 1;
        /**
         * 大标题上方大图
         */
        int BIG_SMALL_IMAGE = 2;
        /**
         * 滑动大图
         */
        int GALLERY = 3;
        /**
         * 新闻bar模式样式
         */
        int NEWS_BAR = 4;

        /**
         * 挂起
         */
        int HANG_UP = 5;

        /**
         * 矩形图片
         */
        int RECT_IMAGE = 6;

        /**
         * 新闻弹窗
         */
        int POP_NEWS = 7;
        
        // DisplayType.POP_COMMON is 8 while NotificationType.POP_COMMON is 7, so a code from one
        // group must not be compared against the other group's names.
        int POP_COMMON = 8;
        
        int POP_AUDIO = 9;

        /**
         * 足球弹窗
         */
        int POP_FOOTBALL = 10;
        
        int POP_COMMON_NEW = 11;

        /**
         * 视频弹窗
         */
        int POP_VIDEO = 12;
    }

    /**
     * The list keeps the deprecated OFFLINE_NEWS and OFFLINE_VIDEO, so those codes still pass the
     * lint check.
     */
    @IntDef({
            NotificationType.Default,
            NotificationType.NEWS_BAR,
            NotificationType.OFFLINE_NEWS,
            NotificationType.OFFLINE_VIDEO,
            NotificationType.MESSAGE,
            NotificationType.OFFLINE_POOL,
            NotificationType.POP_COMMON,
            NotificationType.POP_USER,
            NotificationType.HANG_UP,
            NotificationType.MOVIE_BAR,
            NotificationType.NEW_MSG,
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface NotificationType {
        int Default = 0;  //默认通知
        int NEWS_BAR = 1;   //新闻 bar 类型
        @Deprecated
        int OFFLINE_NEWS = 2;  //离线新闻服务器通知
        @Deprecated
        int OFFLINE_VIDEO = 3; //离线视频服务器通知
        int MESSAGE = 4;
        int OFFLINE_POOL = 5;
        // No NotificationType uses 6; the codes jump from OFFLINE_POOL at 5 to POP_COMMON at 7.
        int POP_COMMON = 7;
        int POP_USER = 8;
        // HANG_UP is 9 here but 5 in DisplayType, and NEWS_BAR is 1 here but 4 there.
        int HANG_UP = 9;
        int MOVIE_BAR = 10;
        int NEW_MSG = 11;
    }

    @interface MovieBarType {
        /**
         * 影视 bar 通知栏
         */
        int MAIN_IMAGE = 1;
        /**
         * 影视主视频页
         */
        int MAIN_CONTENT = 2;
        /**
         * 影视主设置页
         */
        int MAIN_SETTING = 3;
        /**
         * 影视分类视频页
         */
        int TAB1_CONTENT = 4;
        /**
         * 影视分类视频页
         */
        int TAB2_CONTENT = 5;
        /**
         * 影视分类视频页
         */
        int TAB3_CONTENT = 6;
    }

    /**
     * notification 的可选参数  ，例如新闻id pull_id   标题title 等 Extra中的参数
     */
    String KEY_EXTRA = "extra";
    /**
     * Key strings mix camelCase ("notificationId") and snake_case ("message_id", "pull_id"), so
     * each must be used exactly as written.
     */
    String KEY_NOTIFICATION_ID = "notificationId";
    String KEY_TYPE = "type";
    String KEY_POP_NEWS_SHOW_TYPE = "popNewsShowType";
    String KEY_REPORT_ACTION = "reportAction";
    String KEY_MESSAGE_ID = "message_id";
    String KEY_PULL_ID = "pull_id";
    String KEY_NEWS_LIST_JSON = "newsListJson";
    String KEY_MORE = "more";

    String KEY_NEWS = "news";
    String KEY_PULL_MSG = "pullMsg";
    String KEY_MSG_NOTICE_TRACK = "msg_notice_track";
    String KEY_NOTICE_TYPE = "notice_type";
    String KEY_MOVIE_BAR_TYPE = "movie_bar_type";
    String KEY_PUSH_ID = "push_id";

    String PUSH_NOTICE_MSG = "push_notice_msg";

    String PUSH_NOTICE_MSG_MORE = "push_notice_msg_more";

    String PUSH_NOTICE_MSG_SINGLE = "push_notice_msg_single";

    String KEY_PUSH_NOTICE_MSG_TYPE = "key_push_notice_msg_type";


    /**
     * "NotificationType" is a separate key from KEY_TYPE ("type") and KEY_NOTICE_TYPE
     * ("notice_type"); the three are not interchangeable.
     */
    String KEY_NOTIFICATION_TYPE = "NotificationType";
    String KEY_NOTIFICATION_SUB_TYPE = "NotificationSubType";
    String KEY_NOTIFICATION_CONTENT_POSITION = "NotificationContentPosition";
    int POP_NEWS_LIST_DEFAULT_SIZE = 6;
    int NEWS_BAR_LOAD_SIZE = 1;
    String TAG_PREFIX = "scPU@";
    
    interface NewsSubType {
        int TREND_NEWS_SEARCH = 1;
        int TREND_NEWS_CONTENT = 2;
    }

    interface Event {
        String NEWSBAR_REFRESH_CLICK = "newsbar_refresh_click";
        String NEWSBAR_REFRESH_CLICK_RESULT = "newsbar_refresh_click_result";
        String NEWSBAR_REFRESH_SUCCESS_DURATION = "newsbar_refresh_success_duration";

        String SETTINGS_NEWSBAR_SWITCH = "settings_newsbar_switch";
    }

    interface Param {
        String STATUS = "status";
        String DURATION = "duration";
        String NEWS_ID = "newsid";

        String SWITCH = "switch";
    }

    interface Value {
        String ON = "on";
        String OFF = "off";
    }

    /**
     * VERSION_NAME is deprecated but still compiled, so existing references only produce a
     * warning.
     */
    interface Firebase {
        interface UserProperty {
            String USER_LANGUAGE = "UserLanguage";
            String USER_COUNTRY_CODE = "UserCountryCode";
            String CHANNEL = "Channel";
            /**
             * 已废弃
             */
            @Deprecated
            String VERSION_NAME = "AppVersionName";
        }
    }

    interface MovieBarKey {
        String LINK = "link";
    }

    int INTERACTION_MSG_NOTIFICATION_ID = 2137;

    int TRENDS_NEWS_NOTIFICATION_ID = 2139;

    /**
     * 定义interactive_message父通知分组
     */
    String INTERACTIVE_MESSAGE_GROUP_FLAG = "interactiveMsg";

    int INTERACTIVE_MESSAGE_GROUP_NOTIFY_ID = 2141;

    interface DownloadCenterKey {
        String NOTIFY_ID = "key_notify_id";
        String TASK_UID = "key_task_uid";
        String TASK_TAG_ID = "key_task_tag_id";
        String TASK_STATE = "key_task_state";
        String PERFORM_RESUME_TASK = "key_perform_resume_task";

    }
}
