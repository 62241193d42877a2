package com.dallatia.eagleee.modules.detail.bean.serverbean;

public class UserComment {
}
