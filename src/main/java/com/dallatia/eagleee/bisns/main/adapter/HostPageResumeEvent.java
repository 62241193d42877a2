package com.dallatia.eagleee.bisns.main.adapter;

/**
 * Item payload sent when the page hosting a list resumes.
 */
public class HostPageResumeEvent {
}
