package com.mirorix.mandarin.main;

import unnamed.ContainerListener;
import unnamed.Localization;
import unnamed.Panel;
import unnamed.Screen;
import unnamed.SoftMenu;
import unnamed.TextComponent;
import unnamed.TreeNode;

/**
 * Program information: the version from MIDlet-Version, a Back item to the account switcher and
 * an item that opens the update check.
 */
public final class InfoFrame extends Screen {

    public InfoFrame() {
        super(MidletMain.screen);
        SoftMenu menu = new SoftMenu(0, -1, -1, -1);
        menuEffect = MidletMain.menuEffect;
        menu.popupWidth = 80;
        TreeNode backItem = new TreeNode(Localization.getString("BACK_ITEM"));
        backItem.action = new ShowAccountSwitcherThread4(MidletMain.accountSwitcherFrame);
        menu.setLeftItem(backItem);
        TreeNode updateItem = new TreeNode(Localization.getString("UPDATE_ITEM"));
        updateItem.action = new ShowUpdateInfoThread(this);
        menu.setRightItem(updateItem);
        setMenu(menu);
        menu.pack();
        Panel panel = new Panel(0, 0, -1, -menu.height, new ContainerListener());
        panel.visible = true;
        panel.setSelected(true);
        TextComponent versionText = new TextComponent(0, 0, -1, -1);
        versionText.text = Localization.getString("CURRENT_VERSION") + ": "
                + MidletMain.midletMain.getAppProperty("MIDlet-Version");
        panel.add(versionText);
        setContent(panel);
    }
}
