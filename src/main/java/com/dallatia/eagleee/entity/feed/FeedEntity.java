package com.dallatia.eagleee.entity.feed;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.annotation.JSONField;
import com.dallatia.eagleee.entity.news.NewsEntity;
import com.dallatia.eagleee.modules.business.ad.data.bean.IAdBean;
import com.dallatia.eagleee.modules.business.ad.data.constants.ADModule;

import java.util.ArrayList;
import java.util.List;

/**
 * One slot of a feed list: a view type and the items it shows (news, drafts, hashtags...).
 */
public class FeedEntity {

    @JSONField(name = "itemType")
    public int itemType;
    @JSONField(name = "slotType")
    public String slotType;
    @JSONField(name = "showType")
    public int showType;
    /**
     * The slot's news as the server sends them; initSubData turns them into the sub-list.
     */
    @JSONField(name = "data")
    public JSONArray data;

    /**
     * This and the fields below are client-side state; fastjson neither reads nor writes them.
     */
    @JSONField(serialize = false, deserialize = false)
    public boolean secondaryList;
    @JSONField(serialize = false, deserialize = false)
    public boolean isPlayableInCurrentPage;
    @JSONField(serialize = false, deserialize = false)
    public boolean showSensitiveTag;
    @JSONField(serialize = false, deserialize = false)
    public IAdBean iAdBean;
    @JSONField(serialize = false, deserialize = false)
    public boolean isPublishing;
    @JSONField(serialize = false, deserialize = false)
    public boolean isManualCreate;
    @JSONField(serialize = false, deserialize = false)
    public int immersiveItemType;
    @JSONField(serialize = false, deserialize = false)
    public String slotTag;
    @JSONField(serialize = false, deserialize = false)
    public boolean isShowDivider;
    @JSONField(serialize = false, deserialize = false)
    public FeedGroup feedGroup;

    private List dataList;

    public void setDataList(List dataList) {
        this.dataList = dataList;
    }

    /**
     * Builds the sub-list from the server's data. The ad module is for ad slots, which the
     * server does not send here.
     */
    public void initSubData(ADModule adModule) {
        // When data is null the previous sub-list is kept, not cleared, so a list given to
        // setDataList survives this call.
        if (data != null) {
            dataList = data.toJavaList(NewsEntity.class);
        }
    }

    /**
     * The sub-list's items of the given class; empty, never null.
     */
    public <T> List<T> getSubList(Class<T> cls) {
        // A new list on each call, so callers may change it without touching the slot's data.
        List<T> list = new ArrayList<>();
        if (dataList != null) {
            for (Object item : dataList) {
                // Items of other classes are skipped, so a mixed list filters by type; isInstance
                // also accepts subclasses.
                if (cls.isInstance(item)) {
                    list.add(cls.cast(item));
                }
            }
        }
        return list;
    }
}
