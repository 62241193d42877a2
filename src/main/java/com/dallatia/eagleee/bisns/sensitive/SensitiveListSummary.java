/*
 * Holds the NewsEntity items that fastjson fills from the JSON key lists.
 */
package com.dallatia.eagleee.bisns.sensitive;

import com.alibaba.fastjson.annotation.JSONField;
import com.dallatia.eagleee.entity.news.NewsEntity;

import java.util.List;

public class SensitiveListSummary {

	@JSONField(name = "lists")
	public List<NewsEntity> list;

}
