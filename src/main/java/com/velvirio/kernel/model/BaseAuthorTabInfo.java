/*
 * Holds a tab's display name behind a public field and a getter.
 */
package com.velvirio.kernel.model;

public class BaseAuthorTabInfo {

    public String tabName;

    public String getTabName() {
        return tabName;
    }
}
