/*
 * Groups feature sub-configs from one JSON object, which ConfigMemoryCacheClient reads under key
 * feature. Each member binds to its annotated key, not its field name, and a missing key leaves it
 * null or zero.
 */
package com.dallatia.eagleee.modules.config.data.bean.feature;

import com.alibaba.fastjson.annotation.JSONField;

public class FeatureConfig {

	@JSONField(name = "page_num_trigger_load_new")
	public int triggerPageNum; //正向翻多少页触发抓取新闻
	/**
	 * 插卡开关
	 */
	@JSONField(name = "insert_video_news_5_6")
	public InsertVideoNewsConfig insertVideoNewsConfig;

	/**
	 * 浮标开关
	 */
	@JSONField(name = "float_icon_5_3")
	public FloatIconConfig floatIconConfig;

	/**
	 * 随机推送文案
	 */
	@JSONField(name = "asexual_push_config")
	public AsexualPushConfig asexualPushConfig;

	/**
	 * 浏览多少页后关闭
	 */
	@JSONField(name = "detail_back_home_5_1")
	public DetailBackHome detailBackHome;

	@JSONField(name = "autoplay")
	public AutoplayConfig autoplayConfig;
}
