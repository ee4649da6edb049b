package com.mirorix.mandarin.main;

import javax.microedition.lcdui.Canvas;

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

    private String text;

    @SuppressWarnings("unchecked")
    public HistoryScreen(AccountRoot account, ChatMessage message) {
        super(MidletMain.screen);

        // The message text is captured once and served by getText() to the copy item.
        text = message.text;

        SoftMenu menu = new SoftMenu(0, -1, -1, -1);

        menuEffect = MidletMain.menuEffect;
        menu.popupWidth = 80;

        TreeNode back = new TreeNode(Localization.getString("BACK_ITEM"));
        back.action = new ShowHistoryThread2(this);
        menu.setLeftItem(back);
        TreeNode copyCmd = new TreeNode(Localization.getString("COPY_HISTORY_ITEM"));
        copyCmd.action = new AssignStateThread(this, account);
        menu.setRightItem(copyCmd);

        setMenu(menu);
        // pack() comes before the list is created, because the list height uses menu.height.
        menu.pack();

        ChatView list = new ChatView(0, 0, -1, -menu.height);
        list.focusable = true;
        // The chat pane holds focus so key input scrolls the history.
        list.setSelected(true);

        // Setting up history
        list.addMessageWithHistory(account.getUserId(), message, false);

        // Apply to screen
        setContent(list);

        // Hotkeys hooks
        addHotKey(new HotKey(Canvas.LEFT, new PreviousItemThread(this)));
        addHotKey(new HotKey(Canvas.RIGHT, new NextItemThread(this)));
    }

    /**
     * Returns the text of the shown message
     */
    static String getText(HistoryScreen owner) {
        // This static accessor lets other package classes read the private text.
        return owner.text;
    }
}
