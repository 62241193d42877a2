/*
 * Back-to-home button switch and page-count threshold from JSON, plus the group label inherited
 * from GroupBean.
 */
package com.dallatia.eagleee.modules.config.data.bean.feature;

import com.alibaba.fastjson.annotation.JSONField;

public class DetailBackHome extends GroupBean {

    /*
  * 开关
  * */
    @JSONField(name = "buttonStatus")
    public boolean buttonStatus;

    /**
     * 浏览多少页后关闭
     */
    @JSONField(name = "pageNumber")
    public int pageNumber;
}
