package com.mirorix.mandarin.main;

import unnamed.Localization;
import unnamed.Panel;
import unnamed.Screen;

/**
 * First-run form, shown while [Master] isFirstRun is true: a notice and a Next item that leads to
 * the account form.
 */
public final class MasterForm extends Screen {

    public MasterForm() {
        super(MidletMain.screen);
        setMenu(null, menuItem("NEXT_ITEM", new MasterNextThread(this)));
        Panel panel = newPanel();
        addText(panel, Localization.getString("MASTER_INFO"));
        setContent(panel);
    }
}
