/*
 * Opens a settings screen by row index, building a new screen on each run so it reads the values
 * stored at that moment. Indexes 0 to 8 follow the row order of SettingsFrame's list, and any
 * other index does nothing.
 */
package com.mirorix.mandarin.main;

/**
 * Row action of the settings menu: builds the settings screen of the row index given and shows
 * it.
 */
final class SettingsScreenThread extends Thread {

    /**
     * Position of the row in SettingsFrame's list; the frame passed to the constructor is not
     * kept.
     */
    private final int index;

    SettingsScreenThread(SettingsFrame frame, int index) {
        this.index = index;
    }

    public final void run() {
        switch (index) {
            case 0:
                MidletMain.setCurrentWindow(new AppearanceSettingsScreen());
                break;
            case 1:
                MidletMain.setCurrentWindow(new NetworkSettingsFrame());
                break;
            case 2:
                MidletMain.setCurrentWindow(new VibrateSettingsScreen());
                break;
            case 3:
                MidletMain.setCurrentWindow(new TimeZoneSettingsScreen());
                break;
            case 4:
                MidletMain.setCurrentWindow(new EffectsForm());
                break;
            case 5:
                MidletMain.setCurrentWindow(new FontSettingsForm());
                break;
            case 6:
                // Row 6 is the hotkeys row in SettingsFrame, and it opens MainMenuFrame.
                MidletMain.setCurrentWindow(new MainMenuFrame());
                break;
            case 7:
                MidletMain.setCurrentWindow(new SaveSettingsScreen());
                break;
            case 8:
                MidletMain.setCurrentWindow(new AccountsFrame());
                break;
        }
    }
}
