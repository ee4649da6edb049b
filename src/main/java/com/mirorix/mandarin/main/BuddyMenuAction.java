/*
 * Runs one entry of a contact-list frame's menus, chosen by the action code given at construction.
 * Window actions show a new form or frame for the account. CHAT, RENAME, SELF_REMOVE and HISTORY
 * act on the row that is selected when run starts. Helper threads such as SelfRemoveThread and
 * BuddyRefreshThread are executed on this thread by calling run directly.
 */
package com.mirorix.mandarin.main;

/**
 * A menu action of a contact-list frame: opens the account's forms, or acts on the selected
 * contact. param is the x-status index for XSTATUS.
 */
final class BuddyMenuAction extends Thread {

    /**
     * Action codes; the constructor's action picks the switch case, and param is read only by
     * XSTATUS.
     */
    static final int CHATS = 0;
    static final int ADD_BUDDY = 1;
    static final int ADD_GROUP = 2;
    static final int STATUS_MESSAGE = 3;
    static final int XSTATUS = 4;
    static final int TASKS = 5;
    static final int MAIN_MENU = 6;
    static final int CHAT = 7;
    static final int RENAME = 8;
    static final int SELF_REMOVE = 9;
    static final int HISTORY = 10;
    static final int REFRESH = 11;

    private final BuddyListFrame frame;
    private final int action;
    private final int param;

    BuddyMenuAction(BuddyListFrame frame, int action, int param) {
        this.frame = frame;
        this.action = action;
        this.param = param;
    }

    public final void run() {
        // Read once before the switch. It is null when no row is selected, and the item-based
        // cases then do nothing.
        ContactItem item = frame.getSelectedItem();
        switch (action) {
            case CHATS:
                MidletMain.setCurrentWindow(frame.chatFrame);
                break;
            case ADD_BUDDY:
                MidletMain.setCurrentWindow(new ContactListScreen(frame));
                break;
            case ADD_GROUP:
                MidletMain.setCurrentWindow(new GroupFormScreen(frame));
                break;
            case STATUS_MESSAGE:
                MidletMain.setCurrentWindow(new StatusEditForm(frame));
                break;
            case XSTATUS:
                // The chosen x-status; its title and text are edited in the x-status form
                frame.xStatusId = param;
                // -1 clears the x-status and saves it at once with the current privacy values; any
                // other index opens the x-status form.
                if (param == -1) {
                    MidletMain.saveStatusSettings(frame, frame.xStatusId, frame.privacyMode, frame.privacyItemId);
                    frame.repaint();
                } else {
                    MidletMain.setCurrentWindow(new StatusForm(frame));
                }
                break;
            case TASKS:
                MidletMain.setCurrentWindow(new NavigationController(frame));
                break;
            case MAIN_MENU:
                new ShowAccountSwitcherThread4(MidletMain.accountSwitcherFrame).run();
                break;
            case CHAT:
                // Groups get no chat, history or self-removal, while RENAME also accepts a group.
                if (item != null && !item.isGroup) {
                    frame.chatFrame.openChat(item);
                }
                break;
            case RENAME:
                if (item != null) {
                    MidletMain.setCurrentWindow(new BuddyInfoScreen(item));
                }
                break;
            case SELF_REMOVE:
                if (item != null && !item.isGroup) {
                    new SelfRemoveThread(frame, item).run();
                }
                break;
            case HISTORY:
                if (item != null && !item.isGroup) {
                    MidletMain.setCurrentWindow(new ChatHistoryScreen(frame, item.getKey()));
                }
                break;
            case REFRESH:
                // Refresh works through a BuddyActionForm that wraps this frame.
                new BuddyRefreshThread(new BuddyActionForm(frame)).run();
                break;
        }
    }
}
