/*
 * Pairs a channel with the position at which it is shown; both fields are public and mutable.
 */
package com.dallatia.eagleee.modules.country.model;

public class ChannelBeanWrapper {
    public ChannelBean channelBean;
    public int showPosition;

    public ChannelBeanWrapper(ChannelBean channelBean, int showPosition) {
        this.channelBean = channelBean;
        this.showPosition = showPosition;
    }
}
