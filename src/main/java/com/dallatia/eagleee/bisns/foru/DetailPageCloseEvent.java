/*
 * Event carrying where a closed detail page came from and whether it was a dialog.
 */
package com.dallatia.eagleee.bisns.foru;

import com.velvirio.core.bus.IEvent;

/**
 * detail page close event<p>
 */
public class DetailPageCloseEvent implements IEvent {
    public String detailFrom;
    public boolean detailDialog;
}
