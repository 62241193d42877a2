package com.dallatia.eagleee.modules.detail.bean.serverbean;

/**
 * A news item's static detail JSON from the CDN.
 */
public class ContentBean {
}
