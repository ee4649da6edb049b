package com.mirorix.mandarin.main;

import unnamed.Command;
import unnamed.Container2;
import unnamed.Menu;
import unnamed.Resources;

/**
 * A frame whose menu holds only a back command, on the left soft key.
 */
public final class BackMenuFrame
        extends Container2 {

    public BackMenuFrame() {
        super(MidletMain.screen);
        Menu menu1 = new Menu(0, -1, -1, -1);
        effect = MidletMain.menuEffect;
        menu1.rowHeight = 80;
        Command command3 = new Command(Resources.getString("BACK_ITEM"));
        command3.action = new BackHandler(this);
        menu1.addLeftCommand(command3);
        setMenu(menu1);
        // layout() runs after setMenu and before MenuScreen is built from this menu.
        menu1.layout();
        contentScreen = new MenuScreen(this, menu1);
    }

}
