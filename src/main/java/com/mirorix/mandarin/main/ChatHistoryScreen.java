package com.mirorix.mandarin.main;

import unnamed.AccountRoot;
import unnamed.ChatMessage;
import unnamed.HistoryStorage;
import unnamed.ItemList;
import unnamed.Localization;
import unnamed.Screen;
import unnamed.TreeNode;

/**
 * #ChatHistoryScreen.java
 * <br/><br/>
 * This class shows the list of the stored history messages of one contact of an account
 */

public final class ChatHistoryScreen extends Screen {

    /**
     * The list of the records; each row opens its record.
     */
    public ItemList historyList = null;

    /**
     * The menu item that opens the selected record.
     */
    public TreeNode openItem = null;

    private HistoryScreen recordScreen = null;

    public ChatHistoryScreen(AccountRoot account, String peer) {
        super(MidletMain.screen);
        MidletMain.historyFrame = this;

        menuEffect = MidletMain.menuEffect;

        TreeNode menuItem = new TreeNode(Localization.getString("MENU_ITEM"));
        openItem = menuItem("OPEN_ITEM", new OpenSelectedItemThread(this));
        menuItem.addChild(openItem);
        menuItem.addChild(menuItem("CLEAR_HISTORY_ITEM", new ClearHistoryThread(this, account, peer)));
        setMenu(menuItem("BACK_ITEM", new ShowWindowThread4(this, account)), menuItem);

        historyList = new ItemList(0, 0, -1, -menu.height);
        historyList.setBordered(true);

        // One row per stored message, oldest first, labelled with its sender and text.
        int count = HistoryStorage.getCount(account.getUserId(), peer);
        for (int i = 0; i < count; i++) {
            ChatMessage message = HistoryStorage.loadHistory(account.getUserId(), peer, i);
            TreeNode row = new TreeNode(message.name + ": " + message.text);
            row.action = new ShowHistoryThread3(this, account, peer, i);
            historyList.addItem(row);
        }

        setContent(historyList);
    }

    /**
     * Keeps the screen of the record opened last.
     */
    static void setRecordScreen(ChatHistoryScreen owner, HistoryScreen screen) {
        owner.recordScreen = screen;
    }

    static HistoryScreen getRecordScreen(ChatHistoryScreen owner) {
        return owner.recordScreen;
    }
}
