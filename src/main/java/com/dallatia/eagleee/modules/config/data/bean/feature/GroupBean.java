/*
 * Supplies a JSON group string to subclasses such as DetailBackHome.
 */
package com.dallatia.eagleee.modules.config.data.bean.feature;

import com.alibaba.fastjson.annotation.JSONField;

public class GroupBean {

	@JSONField(name = "group")
	public String group;
}
