/*
 * Lists three link kinds; allValues builds a new array of them on each call.
 */
package com.dallatia.eagleee.base.view.textview.expand;

public enum LinkType {
    LINK_TYPE, MENTION_TYPE, SELF;
    LinkType(){}
    public static LinkType[] allValues(){
        return new LinkType[]{LINK_TYPE, MENTION_TYPE, SELF};
    }
}
