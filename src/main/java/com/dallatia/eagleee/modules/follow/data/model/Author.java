/*
 * Holds one author as parsed by fastjson from a server reply, each field read from the JSON key
 * named in its annotation. The code elsewhere treats isFollowed as followed only when it is 1.
 * followLiveData is kept out of JSON; FindMoreViewModel fills it with the repository's shared
 * follow state for this id.
 */
package com.dallatia.eagleee.modules.follow.data.model;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.dallatia.eagleee.base.view.recyclerview.EagleRecyclerViewAdapter;
import com.dallatia.eagleee.modules.follow.data.model.db.FollowModel;

/**
 * An author (PGC account) as the follow lists show it.
 */
public class Author implements EagleRecyclerViewAdapter.IRecyclerItemData {

    @JSONField(name = "authorId")
    public String authorId;

    @JSONField(name = "countryCode")
    public String countryCode;

    @JSONField(name = "language")
    public String language;

    @JSONField(name = "authorName")
    public String authorName;

    @JSONField(name = "desc")
    public String desc;

    @JSONField(name = "headPortrait")
    public String headPortrait;

    @JSONField(name = "isFollowed")
    public int isFollowed;

    @JSONField(name = "sourceType")
    public int sourceType;

    @JSONField(name = "gender")
    public int gender;

    @JSONField(name = "track")
    public JSONObject track;

    @JSONField(serialize = false, deserialize = false)
    public LiveData<FollowModel> followLiveData;

    /**
     * Valid only with a non-null, non-empty id, the key under which the repository stores authors
     * and follow states.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(authorId);
    }
}
