package com.mirorix.mandarin.main;

import unnamed.ContainerListener;
import unnamed.Label;
import unnamed.Localization;
import unnamed.Panel;
import unnamed.Screen;
import unnamed.SoftMenu;
import unnamed.TreeNode;

/**
 * About the program: its name, version and vendor from the MIDlet properties, with a Back item to
 * the account switcher.
 */
public final class AboutFrame extends Screen {

    public AboutFrame() {
        super(MidletMain.screen);
        SoftMenu menu = new SoftMenu(0, -1, -1, -1);
        menuEffect = MidletMain.menuEffect;
        menu.popupWidth = 80;
        TreeNode back = new TreeNode(Localization.getString("BACK_ITEM"));
        back.action = new ShowAccountSwitcherThread4(MidletMain.accountSwitcherFrame);
        menu.setLeftItem(back);
        setMenu(menu);
        menu.pack();
        Panel form = new Panel(0, 0, -1, -menu.height, new ContainerListener());
        form.visible = true;
        form.setSelected(true);
        Label nameLabel = new Label(0, 0, -1, -1);
        nameLabel.visible = true;
        nameLabel.text = MidletMain.midletMain.getAppProperty("MIDlet-Name") + " "
                + MidletMain.midletMain.getAppProperty("MIDlet-Version");
        form.add(nameLabel);
        Label vendorLabel = new Label(0, 0, -1, -1);
        vendorLabel.visible = true;
        vendorLabel.text = MidletMain.midletMain.getAppProperty("MIDlet-Vendor");
        form.add(vendorLabel);
        setContent(form);
    }
}
