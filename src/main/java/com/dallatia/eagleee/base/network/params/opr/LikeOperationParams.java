/*
 * Adds an int action to the shared operation parameters. LikeAction names its four codes, 1 to 4,
 * covering like, dislike and the cancel of each.
 */
package com.dallatia.eagleee.base.network.params.opr;

/**
 * Like operation params for news.
 */
public class LikeOperationParams extends OperationCmnParams {
    public int action;

    public @interface LikeAction {
        public static final int LIKE = 1;
        public static final int LIKE_CANCEL = 2;
        public static final int DISLIKE = 3;
        public static final int DISLIKE_CANCEL = 4;
    }

}
