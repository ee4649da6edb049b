package com.mirorix.mandarin.main;

import unnamed.Localization;
import unnamed.Screen;
import unnamed.SoftMenu;
import unnamed.TreeNode;

/**
 * A frame whose menu holds only a back command, on the left soft key.
 */
public final class BackMenuFrame
        extends Screen {

    public BackMenuFrame() {
        super(MidletMain.screen);
        SoftMenu menu1 = new SoftMenu(0, -1, -1, -1);
        menuEffect = MidletMain.menuEffect;
        menu1.popupWidth = 80;
        TreeNode command3 = new TreeNode(Localization.getString("BACK_ITEM"));
        command3.action = new BackHandler(this);
        menu1.setLeftItem(command3);
        setMenu(menu1);
        // pack() runs after setMenu and before MenuScreen is built from this menu.
        menu1.pack();
        contentScreen = new MenuScreen(this, menu1);
    }

}
