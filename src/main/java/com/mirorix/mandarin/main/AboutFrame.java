package com.mirorix.mandarin.main;

import unnamed.Label;
import unnamed.Panel;
import unnamed.Screen;

/**
 * About the program: its name, version and vendor from the MIDlet properties, with a Back item to
 * the account switcher.
 */
public final class AboutFrame extends Screen {

    public AboutFrame() {
        super(MidletMain.screen);
        menuEffect = MidletMain.menuEffect;
        setMenu(menuItem("BACK_ITEM", new ShowAccountSwitcherThread4(MidletMain.accountSwitcherFrame)), null);
        Panel form = newPanel();
        Label nameLabel = new Label(0, 0, -1, -1);
        nameLabel.wrapText = true;
        nameLabel.text = MidletMain.midletMain.getAppProperty("MIDlet-Name") + " "
                + MidletMain.midletMain.getAppProperty("MIDlet-Version");
        form.add(nameLabel);
        Label vendorLabel = new Label(0, 0, -1, -1);
        vendorLabel.wrapText = true;
        vendorLabel.text = MidletMain.midletMain.getAppProperty("MIDlet-Vendor");
        form.add(vendorLabel);
        setContent(form);
    }
}
