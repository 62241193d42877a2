/*
 * Lists two states, expanded and contracted; allValues builds a new array of both on each call.
 */
package com.dallatia.eagleee.base.view.textview.expand;

public enum StatusType {
    STATUS_EXPAND, STATUS_CONTRACT;
    StatusType(){}
    public static StatusType[] allValues(){
        return new StatusType[]{STATUS_EXPAND, STATUS_CONTRACT};
    }
}
