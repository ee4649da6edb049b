package com.mirorix.mandarin.main;

import unnamed.ContainerListener;
import unnamed.Localization;
import unnamed.Panel;
import unnamed.Screen;
import unnamed.SoftMenu;
import unnamed.TextComponent;
import unnamed.TreeNode;

/**
 * First-run form, shown while [Master] isFirstRun is true: a notice and a Next item that leads to
 * the account form.
 */
public final class MasterForm extends Screen {

    public MasterForm() {
        super(MidletMain.screen);
        SoftMenu menu = new SoftMenu(0, -1, -1, -1);
        menu.popupWidth = 80;
        TreeNode nextItem = new TreeNode(Localization.getString("NEXT_ITEM"));
        nextItem.action = new MasterNextThread(this);
        menu.setRightItem(nextItem);
        setMenu(menu);
        menu.pack();
        Panel panel = new Panel(0, 0, -1, -menu.height, new ContainerListener());
        panel.visible = true;
        panel.setSelected(true);
        TextComponent infoText = new TextComponent(0, 0, -1, -1);
        infoText.text = Localization.getString("MASTER_INFO");
        panel.add(infoText);
        setContent(panel);
    }
}
