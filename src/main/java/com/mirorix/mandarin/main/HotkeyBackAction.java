package com.mirorix.mandarin.main;

/**
 * Returns from the hotkey form to the list of actions.
 */
final class HotkeyBackAction extends Thread {

    private final MainMenuFrame mainMenu;

    HotkeyBackAction(HotkeyEditForm form, MainMenuFrame mainMenu) {
        this.mainMenu = mainMenu;
    }

    public final void run() {
        MidletMain.setCurrentWindow(mainMenu);
    }
}
