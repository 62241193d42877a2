package com.dallatia.eagleee.modules.business.ad.cmn;

/**
 * 应用已经开启时候Banner广告成功展示事件
 */
public class AppStartTimeBannerShowEvent {
}
