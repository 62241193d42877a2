/*
 * Empty class with no fields or methods; only its type carries meaning.
 */
package com.dallatia.eagleee.bisns.videodark;

public class VideoPlayUnFocusEvent {
}
