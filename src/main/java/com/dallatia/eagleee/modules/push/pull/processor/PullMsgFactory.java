package com.dallatia.eagleee.modules.push.pull.processor;

public class PullMsgFactory {

    /**
     * Only messageType 1 gets a processor; any other type is left unhandled.
     */
    public static final int TYPE_NOTIFICATION = 1;

    /** The processor of a message type, null for a type this app doesn't handle. */
    public static IPullMessageProcessor getProcessor(int messageType) {
        if (messageType == TYPE_NOTIFICATION) {
            return new NotificationPullMessageProcessor();
        }
        return null;
    }
}
