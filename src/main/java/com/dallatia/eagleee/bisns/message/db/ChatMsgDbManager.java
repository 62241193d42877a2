package com.dallatia.eagleee.bisns.message.db;

import com.dallatia.eagleee.modules.account.AccountModule;

/**
 * The chat messages of the local chat store.
 */
public class ChatMsgDbManager {

    private static final ChatMsgDbManager instance = new ChatMsgDbManager();

    public static ChatMsgDbManager getInstance() {
        return instance;
    }

    /**
     * Deletes the messages kept under the signed-in user; none when nobody is signed in.
     */
    public void delAllMsgByCurUser() {
        String userId = AccountModule.provideAccountRepository().userId;
        // With no signed-in user nothing is deleted. Otherwise only rows whose owner_id equals
        // that id go.
        if (userId == null) {
            return;
        }
        ChatDbHelper.delete("chat_msg", "owner_id = ?", new String[]{userId});
    }
}
