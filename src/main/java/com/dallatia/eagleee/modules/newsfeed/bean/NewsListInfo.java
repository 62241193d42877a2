package com.dallatia.eagleee.modules.newsfeed.bean;

public class NewsListInfo {
}
