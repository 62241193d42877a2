package com.dallatia.eagleee.bisns.message.db;

/**
 * The chat dialogs of the local chat store.
 */
public class ChatUserManager {

    private static final ChatUserManager instance = new ChatUserManager();

    public static ChatUserManager getInstance() {
        return instance;
    }

    /**
     * A null where clause matches every row, so all dialogs go, whoever is signed in.
     */
    public void delAllChatDial() {
        ChatDbHelper.delete("chat_dial", null, null);
    }
}
