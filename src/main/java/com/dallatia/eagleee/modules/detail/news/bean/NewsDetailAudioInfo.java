/*
 * Declares an empty bean type with no fields or methods of its own.
 */
package com.dallatia.eagleee.modules.detail.news.bean;

public class NewsDetailAudioInfo {
}
