package com.dallatia.eagleee.modules.stats.model;

public class NewsExtra {
}
