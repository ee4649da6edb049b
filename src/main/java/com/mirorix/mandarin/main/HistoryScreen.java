package com.mirorix.mandarin.main;

import unnamed.AccountRoot;
import unnamed.ChatMessage;
import unnamed.ChatView;
import unnamed.HotKey;
import unnamed.Localization;
import unnamed.Screen;
import unnamed.SoftMenu;
import unnamed.TreeNode;

/**
 * #HistoryScreen.java
 * <br/><br/>
 * This class shows History Messaging with a certain contact
 */

public final class HistoryScreen extends Screen {

    private String title;

    @SuppressWarnings("unchecked")
    public HistoryScreen(AccountRoot contact, ChatMessage history) {
        super(MidletMain.screen);

        // The title is captured once from the loaded history and served by getTitle().
        title = history.text;

        SoftMenu menu = new SoftMenu(0, -1, -1, -1);

        menuEffect = MidletMain.menuEffect;
        menu.popupWidth = 80;

        TreeNode back = new TreeNode(Localization.getString("BACK_ITEM"));
        back.action = new ShowHistoryThread2(this);
        menu.setLeftItem(back);
        TreeNode copyCmd = new TreeNode(Localization.getString("COPY_HISTORY_ITEM"));
        copyCmd.action = new AssignStateThread(this, contact);
        menu.setRightItem(copyCmd);

        setMenu(menu);
        // pack() comes before the list is created, because the list height uses menu.height.
        menu.pack();

        ChatView list = new ChatView(0, 0, -1, -menu.height);
        list.visible = true;
        // The chat pane holds focus so key input scrolls the history.
        list.setSelected(true);

        // Setting up history
        list.addMessageWithHistory(contact.getUserId(), history, false);

        // Apply to screen
        setContent(list);

        // Hotkeys hooks
        addHotKey(new HotKey(2, new PreviousItemThread(this)));
        addHotKey(new HotKey(5, new NextItemThread(this)));
    }

    /**
     * Returns the title of the shown history
     */
    static String getTitle(HistoryScreen owner) {
        // This static accessor lets other package classes read the private title.
        return owner.title;
    }
}
