package com.mirorix.mandarin.main;

import unnamed.Localization;
import unnamed.Panel;
import unnamed.Screen;

/**
 * Program information: the version from MIDlet-Version, a Back item to the account switcher and
 * an item that opens the update check.
 */
public final class InfoFrame extends Screen {

    public InfoFrame() {
        super(MidletMain.screen);
        menuEffect = MidletMain.menuEffect;
        setMenu(menuItem("BACK_ITEM", new ShowAccountSwitcherThread4(MidletMain.accountSwitcherFrame)),
                menuItem("UPDATE_ITEM", new ShowUpdateInfoThread(this)));
        Panel panel = newPanel();
        addText(panel, Localization.getString("CURRENT_VERSION") + ": " + MidletMain.midletMain.getAppProperty("MIDlet-Version"));
        setContent(panel);
    }
}
