/*
 * Wraps a single int sensitivity value with accessors; the no-argument constructor leaves it at 0.
 */
package com.dallatia.eagleee.global.data.impl.info.part;

import com.dallatia.eagleee.global.data.IItem;

public class SensitiveLevel implements IItem.IData.IInfo.Part.ISensitiveLevel {
    /**
     * No range is enforced, and any int is stored as given.
     */
    public int value;

    @Override
    public int getValue() {
        return value;
    }

    @Override
    public void setValue(int value) {
        this.value = value;
    }

    public SensitiveLevel(int value) {
        this.value = value;
    }

    public SensitiveLevel() {
    }
}
