/*
 * Builds the account settings screen. A soft menu holds Back on the left and Save on the right,
 * above a panel of labelled fields for UIN, password and nick. Each field starts with the value
 * stored under the Account section of the settings store, or with empty text when none is stored.
 * The fields are public and the form is handed to both menu listeners, so they can read what the
 * user typed.
 */
package com.mirorix.mandarin.main;

import unnamed.ContainerListener;
import unnamed.Localization;
import unnamed.SoftMenu;
import unnamed.Panel;
import unnamed.Screen;
import unnamed.TextComponent;
import unnamed.TextField;
import unnamed.TreeNode;

public final class AccountForm extends Screen {

    public TextField uinField = null;
    public TextField passField = null;
    public TextField nickField = null;

    public AccountForm() {
        super(MidletMain.screen);
        // Creating main menu
        SoftMenu menu = new SoftMenu(0, -1, -1, -1);
        menu.popupWidth = 80;
        TreeNode backItem = new TreeNode(Localization.getString("BACK_ITEM"));
        backItem.action = new BackListener(this);
        menu.setLeftItem(backItem);
        TreeNode saveItem = new TreeNode(Localization.getString("SAVE_ITEM"));
        saveItem.action = new SaveListener(this);
        menu.setRightItem(saveItem);
        setMenu(menu);
        // The menu is packed before the panel is built, because the panel's height is given from
        // menu.height.
        menu.pack();
        // Creating panel
        Panel panel = new Panel(0, 0, -1, -menu.height, new ContainerListener());
        panel.focusable = true;
        panel.setSelected(true);
        TextComponent uinText = new TextComponent(0, 0, -1, -1);
        uinText.text = Localization.getString("UIN_FIELD") + ":";
        uinField = new TextField(0, 0, -1, -1);
        // Only the UIN field is numeric, and only it gets a border.
        uinField.constraints = javax.microedition.lcdui.TextField.NUMERIC;
        uinField.title = Localization.getString("UIN_FIELD");
        uinField.focusable = true;
        uinField.setBordered(true);
        uinField.text = MidletMain.getText(MidletMain.iniSettings, "uin", "Account");
        TextComponent passText = new TextComponent(0, 0, -1, -1);
        passText.text = Localization.getString("PASS_FIELD") + ":";
        passField = new TextField(0, 0, -1, -1);
        // The password is masked on screen, but it is loaded from the store and held in text as
        // plain characters.
        passField.constraints = javax.microedition.lcdui.TextField.PASSWORD;
        passField.title = Localization.getString("PASS_FIELD");
        passField.focusable = true;
        passField.text = MidletMain.getText(MidletMain.iniSettings, "password", "Account");
        TextComponent nickText = new TextComponent(0, 0, -1, -1);
        nickText.text = Localization.getString("NICK_FIELD") + ":";
        nickField = new TextField(0, 0, -1, -1);
        nickField.title = Localization.getString("NICK_FIELD");
        nickField.focusable = true;
        nickField.text = MidletMain.getText(MidletMain.iniSettings, "nick", "Account");

        // Labels and fields are added in pairs, so each label comes just before its field in the
        // panel's order and in focus order.
        panel.add(uinText);
        panel.add(uinField);
        panel.add(passText);
        panel.add(passField);
        panel.add(nickText);
        panel.add(nickField);
        setContent(panel);
    }


}
