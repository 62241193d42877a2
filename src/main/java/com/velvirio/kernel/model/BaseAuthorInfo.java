/*
 * Author data carried with news items; the follow state is an int, and isFollow counts only the
 * value 1 as following.
 */
package com.velvirio.kernel.model;

import com.alibaba.fastjson.JSONObject;

public class BaseAuthorInfo {

    public String authorId;

    public String authorName;

    public String headPortrait;

    public int sourceType;

    public JSONObject track;

    /**
     * 1 when the user follows the author, else 0.
     */
    public int isFollowed;

    public int gender;

    public int createLevel;

    public int communityLevel;

    public boolean isFollow() {
        return isFollowed == 1;
    }
}
