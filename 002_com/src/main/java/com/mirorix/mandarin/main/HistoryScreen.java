package com.mirorix.mandarin.main;

import unnamed.AccountRoot;
import unnamed.ChatPane;
import unnamed.History;
import unnamed.HotKey;
import unnamed.Localization;
import unnamed.SoftItem;
import unnamed.SoftMenu;
import unnamed.Window;

/**
 * #HistoryScreen.java
 * <br/><br/>
 * This class shows History Messaging with a certain contact
 */

public final class HistoryScreen extends Window {

    private String title;

    @SuppressWarnings("unchecked")
    public HistoryScreen(AccountRoot contact, History history) {
        super(MidletMain.screen);

        // The title is captured once from the loaded history and served by getTitle().
        title = history.title;

        SoftMenu menu = new SoftMenu(0, -1, -1, -1);

        menuEffect = MidletMain.menuEffect;
        menu.position = 80;

        SoftItem back = new SoftItem(Localization.getString("BACK_ITEM"));
        back.action = new HistoryBackAction(this);
        menu.setLeftItem(back);
        SoftItem copyCmd = new SoftItem(Localization.getString("COPY_HISTORY_ITEM"));
        copyCmd.action = new CopyHistoryAction(this, contact);
        menu.setRightItem(copyCmd);

        setSoftMenu(menu);
        // pack() comes before the list is created, because the list height uses menu.height.
        menu.pack();

        ChatPane list = new ChatPane(0, 0, -1, -menu.height);
        list.stretch = true;
        // The chat pane holds focus so key input scrolls the history.
        list.setFocused(true);

        // Setting up history
        list.setHistory(contact.getUserId(), history, false);

        // Apply to screen
        setContent(list);

        // Hotkeys hooks
        addHotKey(new HotKey(2, new HotkeyUpAction(this)));
        addHotKey(new HotKey(5, new HotkeySelectAction(this)));
    }

    /**
     * Returns the title of the shown history
     */
    static String getTitle(HistoryScreen owner) {
        // This static accessor lets other package classes read the private title.
        return owner.title;
    }
}
