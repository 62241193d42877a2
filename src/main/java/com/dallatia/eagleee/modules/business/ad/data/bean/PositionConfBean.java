/*
 * Where a module's ads go: first position and the gap between ads.
 */
package com.dallatia.eagleee.modules.business.ad.data.bean;

public class PositionConfBean {

    public int startPosition;

    public int adGap;
}
