/*
 * Gathers string constants for channel ids and for channel display names in several languages.
 */
package com.dallatia.eagleee.modules.country.model;

public interface ChannelConstant {

    /**
     * Ids mix digit strings and words, and they are compared as strings; VIDEO_TAB_LIST has the
     * same value "001" as the deprecated VIDEO, so the two cannot be told apart by value.
     */
    interface ChannelId {
        String FOR_YOU = "000";
        String GIF = "002";
        @Deprecated
        String LIFESTYLE = "003";
        @Deprecated
        String VIDEO = "001";
        String FOOTBALL = "201";
        String AUDIO = "202";
        String SPORTS = "010";
        @Deprecated
        String NOVEL = "301";
        String NOVEL_NEW = "302";
        String HEADLIENS = "401";
        String MOMENT = "moment";
        String MOMENT_RECOMMEND = "moment_recommend";
        String FOLLOW = "Follow";
        String HASH_TAG = "HashTag";
        String VIDEO_TAB_LIST = "001";
        String VIDEO_DEEP_LIST = "403";

        String OTHER = "Other";
        String CORONAVIRUS = "205";
        String PICS_IMAGE = "206";

    }

    /**
     * Each nested group gives the names of the same four channels, FOR_YOU, AUDIO, NOVEL_NEW and
     * FOLLOW, in one language; the values differ by group, so a name match depends on the group
     * chosen.
     */
    interface ChannelName {
        interface ID {
            String FOR_YOU = "Untukmu";
            String AUDIO = "Audio";
            String NOVEL_NEW = "Literatur";
            String FOLLOW = "Ikut";
        }

        interface AR {
            String AUDIO = "القرآن الكريم";
            String FOR_YOU = "اخترنا لك";
            String NOVEL_NEW = "أدب";
            String FOLLOW = "متابعة";
        }

        interface UR {
            String AUDIO = "آڈیو";
            String FOR_YOU = "آپ کے لیے";
            String NOVEL_NEW = "ادب";
            String FOLLOW = "فالو کریں";
        }

        interface EN {
            String AUDIO = "Audio";
            String FOR_YOU = "For You";
            String NOVEL_NEW = "Literature";
            String FOLLOW = "Follow";
        }

        interface FR {
            String AUDIO = "Audio";
            String FOR_YOU = "Pour Vous";
            String NOVEL_NEW = "Littérature";
            String FOLLOW = "Abonnement";
        }
    }


}
