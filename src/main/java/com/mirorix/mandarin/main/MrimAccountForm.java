package com.mirorix.mandarin.main;

import unnamed.GenericAccountRoot;
import unnamed.Panel;
import unnamed.Screen;
import unnamed.TextField;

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
        setMenu(menuItem("BACK_ITEM", new MrimAccountFormAction(this, false)), menuItem("SAVE_ITEM", new MrimAccountFormAction(this, true)));
        Panel panel = newPanel();
        emailField = addField(panel, "EMAIL_FIELD", MidletMain.getText(MidletMain.iniSettings, "email", "Mrim"));
        emailField.setBordered(true);
        passField = addField(panel, "PASS_FIELD", MidletMain.getText(MidletMain.iniSettings, "password", "Mrim"));
        passField.constraints = javax.microedition.lcdui.TextField.PASSWORD;
        setContent(panel);
    }
}
