package com.dallatia.eagleee.modules.newsfeed.bean;

/**
 * The result of a user action on a news page. mOperate: 1 news loaded, 6 favourite, 10 follow;
 * mRet: 0 done, -1 failed, 1 in progress; errCode is the server's code on failure.
 */
public class ActionChange {

    public int mOperate;
    public int mRet;
    /**
     * Left 0 unless set after construction; it has meaning only when mRet is -1.
     */
    public int errCode;

    public ActionChange(int operate, int ret) {
        mOperate = operate;
        mRet = ret;
    }
}
