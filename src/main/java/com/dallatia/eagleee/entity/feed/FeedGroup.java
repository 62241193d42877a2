/*
 * Holds a title for a group of feed slots, linked from FeedEntity.feedGroup.
 */
package com.dallatia.eagleee.entity.feed;

public class FeedGroup {

    public String title;
}
