/*
 * Abstract class with no members; it cannot be instantiated directly.
 */
package com.dallatia.eagleee.base.view.viewpager;

public abstract class ViewPagerBase {
}
