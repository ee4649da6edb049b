/*
 * Runs one menu action of an MRIM account's frame, chosen by the action code it was built with;
 * each menu row holds its own instance. STATUS chooses between going offline, changing the status
 * while online and starting a login on a new thread. LOGIN reloads the settings and reports the
 * outcome in the frame's status text. The form and window actions open a screen, and the contact
 * actions act only when the selected row is a contact rather than a group.
 */
package com.mirorix.mandarin.main;

import java.io.IOException;

import unnamed.ContactEditor;
import unnamed.ContactEntry;
import unnamed.InvalidAddressException;
import unnamed.Localization;
import unnamed.LoginFailedException;

/**
 * A menu action of a Mail.Ru Agent (MRIM) account's frame: status and login, the account's
 * forms, and the actions on the selected contact. param is the status index for STATUS and LOGIN.
 */
final class MrimMenuAction extends Thread {

    /**
     * Action codes switched on in run(); the constructor does not check them, and a code with no
     * case does nothing.
     */
    static final int STATUS = 0;
    static final int LOGIN = 1;
    static final int CHATS = 2;
    static final int ADD_CONTACT = 3;
    static final int MAIN_MENU = 4;
    static final int CHAT = 5;
    static final int RENAME = 6;
    static final int HISTORY = 7;
    static final int ACCOUNT = 8;

    private final MrimAccountFrame frame;
    private final int action;
    private final int param;

    MrimMenuAction(MrimAccountFrame frame, int action, int param) {
        this.frame = frame;
        this.action = action;
        this.param = param;
    }

    public final void run() {
        // Read for every action, though only CHAT, RENAME and HISTORY use it; null when nothing is
        // selected.
        ContactEntry entry = frame.session.contactList.getSelected();
        switch (action) {
            case STATUS:
                // The offline row disconnects only when a connection exists; with none, nothing
                // happens.
                if (param == -1) {
                    if (frame.connection != null) {
                        frame.session.disconnect();
                    }
                } else if (frame.statusIndex != -1) {
                    // A statusIndex other than -1 means online, so the new status is sent on this
                    // thread and an IO failure is shown in the status line.
                    try {
                        frame.session.setStatus(param);
                    } catch (IOException e) {
                        frame.statusText = Localization.getString("ERR_IO_EXCEPTION");
                        Log.printError("Can't change the status", true);
                    }
                    // Repainted after success and failure alike.
                    frame.canvas.repaint();
                } else {
                    // The login runs in a thread of its own
                    new MrimMenuAction(frame, LOGIN, param).start();
                }
                break;
            case LOGIN:
                login();
                break;
            case ACCOUNT:
                MidletMain.setCurrentWindow(new MrimAccountForm(frame));
                break;
            case CHATS:
                MidletMain.setCurrentWindow(frame.chatFrame);
                break;
            case ADD_CONTACT:
                MidletMain.setCurrentWindow(new ContactEditor(frame));
                break;
            case MAIN_MENU:
                // run() is called directly, so the switcher is shown on this action's own thread.
                new ShowAccountSwitcherThread4(MidletMain.accountSwitcherFrame).run();
                break;
            case CHAT:
                // Groups and an empty selection are ignored here and in RENAME and HISTORY.
                if (entry != null && !entry.isGroup) {
                    ((MrimChatFrame) frame.chatFrame).openChat(entry);
                }
                break;
            case RENAME:
                if (entry != null && !entry.isGroup) {
                    MidletMain.setCurrentWindow(new ContactRenameForm(frame.session, entry));
                }
                break;
            case HISTORY:
                if (entry != null && !entry.isGroup) {
                    // The history screen is looked up by the contact's key, not its shown name.
                    MidletMain.setCurrentWindow(new ChatHistoryScreen(frame, entry.getKey()));
                }
                break;
        }
    }

    /**
     * Logs the account in with the status param; the login data are read again from the
     * settings first.
     */
    private void login() {
        // Reloaded so an address or password saved since the frame was built is the one used.
        frame.loadSettings();
        frame.statusText = Localization.getString("CONNECT_ACTION");
        // Repainted before the blocking login so the connecting text is on screen while it runs.
        frame.canvas.repaint();
        try {
            frame.session.login(param);
            // An empty text clears the connecting message once the login succeeds.
            frame.statusText = new String();
            MidletMain.accountSwitcherFrame.refreshList();
        } catch (LoginFailedException e) {
            frame.statusText = Localization.getString("ERR_LOGIN_FAILED");
            Log.print("MRIM login failed");
        } catch (InvalidAddressException e) {
            frame.statusText = Localization.getString("ERR_INCORRECT_ADDR");
            Log.print("MRIM incorrect address");
        } catch (IOException e) {
            frame.statusText = Localization.getString("ERR_IO_EXCEPTION");
            Log.print("MRIM IO Exception");
        } catch (Throwable e) {
            frame.statusText = Localization.getString("ERR_THROWABLE");
            Log.print("MRIM login: " + e);
        }
        // One last repaint shows the result of every outcome.
        frame.canvas.repaint();
    }
}
