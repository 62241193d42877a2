/*
 * Tracks a reported flag and a bitmask of marks; marks can only be added through setMarked, never
 * removed by a method.
 */
package com.dallatia.eagleee.global.data.impl.info.part;

import com.dallatia.eagleee.global.data.IItem;

public class Report implements IItem.IData.IInfo.Part.IReport {
    /**
     * Bit flags of the marks set on this item.
     */
    public int markFlags = 0;
    public boolean reported = false;

    @Override
    public boolean isMarked(int flag) {
        // True only when every bit of flag is set. With markFlags at 5, isMarked(1) is true but
        // isMarked(3) is false, and isMarked(0) is always true.
        return (markFlags & flag) == flag;
    }

    @Override
    public boolean isReported() {
        return reported;
    }

    @Override
    public void setMarked(int flag) {
        markFlags = markFlags | flag;
    }

    @Override
    public void setReported(boolean reported) {
        this.reported = reported;
    }
}
