package com.mirorix.mandarin.main;

import unnamed.ContainerListener;
import unnamed.GenericAccountRoot;
import unnamed.Localization;
import unnamed.Panel;
import unnamed.Screen;
import unnamed.SoftMenu;
import unnamed.TextComponent;
import unnamed.TextField;
import unnamed.TreeNode;

/**
 * The form of a Mail.Ru Agent (MRIM) account: its address and password, saved to the [Mrim]
 * settings the account logs in with.
 */
public final class MrimAccountForm extends Screen {

    public TextField emailField = null;
    public TextField passField = null;
    public GenericAccountRoot account = null;

    public MrimAccountForm(GenericAccountRoot account) {
        super(MidletMain.screen);
        this.account = account;
        SoftMenu menu = new SoftMenu(0, -1, -1, -1);
        menu.popupWidth = 80;
        TreeNode backItem = new TreeNode(Localization.getString("BACK_ITEM"));
        backItem.action = new MrimAccountFormAction(this, false);
        menu.setLeftItem(backItem);
        TreeNode saveItem = new TreeNode(Localization.getString("SAVE_ITEM"));
        saveItem.action = new MrimAccountFormAction(this, true);
        menu.setRightItem(saveItem);
        setMenu(menu);
        menu.pack();
        Panel panel = new Panel(0, 0, -1, -menu.height, new ContainerListener());
        panel.visible = true;
        panel.setSelected(true);
        TextComponent emailText = new TextComponent(0, 0, -1, -1);
        emailText.text = Localization.getString("EMAIL_FIELD") + ":";
        emailField = new TextField(0, 0, -1, -1);
        emailField.title = Localization.getString("EMAIL_FIELD");
        emailField.dirty = true;
        emailField.setBordered(true);
        emailField.text = MidletMain.getText(MidletMain.iniSettings, "email", "Mrim");
        TextComponent passText = new TextComponent(0, 0, -1, -1);
        passText.text = Localization.getString("PASS_FIELD") + ":";
        passField = new TextField(0, 0, -1, -1);
        passField.constraints = 65536;
        passField.title = Localization.getString("PASS_FIELD");
        passField.dirty = true;
        passField.text = MidletMain.getText(MidletMain.iniSettings, "password", "Mrim");
        panel.add(emailText);
        panel.add(emailField);
        panel.add(passText);
        panel.add(passField);
        setContent(panel);
    }
}
