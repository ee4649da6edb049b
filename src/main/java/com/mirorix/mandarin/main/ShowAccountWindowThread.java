/*
 * Opens a new hotkey edit form, built from the main menu and the stored index, as the current
 * window.
 */
package com.mirorix.mandarin.main;

final class ShowAccountWindowThread
        extends Thread {

    private final int index;

    private final MainMenuFrame mainMenu;

    ShowAccountWindowThread(MainMenuFrame mainMenu, int index) {
        this.mainMenu = mainMenu;
        this.index = index;
    }

    public final void run() {
        MidletMain.setCurrentWindow(new HotkeyEditForm(mainMenu, index));
    }

}
