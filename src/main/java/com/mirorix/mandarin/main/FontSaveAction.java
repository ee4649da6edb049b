package com.mirorix.mandarin.main;

import unnamed.ComboItem;
import unnamed.Fonts;

/**
 * Save item of the font settings: writes the chosen font name to the "Font" section, saves,
 * makes it the font in use and shows the account switcher.
 */
final class FontSaveAction extends Thread {

    private final FontSettingsForm form;

    FontSaveAction(FontSettingsForm form) {
        this.form = form;
    }

    public final void run() {
        ComboItem item = (ComboItem) form.fontList.items.elementAt(form.fontList.getSelectedIndex());
        MidletMain.iniSettings.setValue("font", item.text, "Font");
        MidletMain.saveSettings();
        Fonts.apply();
        MidletMain.setCurrentWindow(MidletMain.accountSwitcherFrame);
    }
}
