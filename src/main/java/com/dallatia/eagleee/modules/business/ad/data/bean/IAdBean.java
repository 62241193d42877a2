package com.dallatia.eagleee.modules.business.ad.data.bean;

public interface IAdBean {
}
