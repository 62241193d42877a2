/*
 * Exposes a readable and writable expand-or-contract state kept by the implementer.
 */
package com.dallatia.eagleee.base.view.textview.expand;

public interface ExpandableStatusFix {
    StatusType getStatus();

    void setStatus(StatusType status);
}
