/*
 * Adds an int action to the shared operation parameters. FavorAction names its values, 1 and 2.
 */
package com.dallatia.eagleee.base.network.params.opr;

public class FavorOperationParams extends OperationCmnParams {
    public @interface FavorAction {
        public static final int FAVOR = 1;
        public static final int FAVOR_CANCEL = 2;
    }

    public int action;

}
