/*
 * Handles one pulled message; PullMsgFactory picks the implementation by message type.
 */
package com.dallatia.eagleee.modules.push.pull.processor;

import android.content.Context;

import com.dallatia.eagleee.modules.push.data.model.pull.PullMessage;

public interface IPullMessageProcessor {

    void process(Context context, PullMessage message);
}
