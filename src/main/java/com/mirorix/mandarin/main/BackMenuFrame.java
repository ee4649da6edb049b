/*
 * Builds a screen whose soft menu holds only a left Back item, run by BackHandler, and shows that
 * menu as its content through a MenuScreen.
 */
package com.mirorix.mandarin.main;

import unnamed.Localization;
import unnamed.Screen;
import unnamed.SoftMenu;
import unnamed.TreeNode;

public final class BackMenuFrame
        extends Screen {

    public BackMenuFrame() {
        super(MidletMain.screen);
        // The menu starts at the origin with -1 for its other three values, as the other frames'
        // menus do.
        SoftMenu menu = new SoftMenu(0, -1, -1, -1);
        menuEffect = MidletMain.menuEffect;
        menu.popupWidth = 80;
        TreeNode backItem = new TreeNode(Localization.getString("BACK_ITEM"));
        backItem.action = new BackHandler(this);
        menu.setLeftItem(backItem);
        setMenu(menu);
        // pack() runs after setMenu and before MenuScreen is built from this menu.
        menu.pack();
        content = new MenuScreen(this, menu);
    }

}
