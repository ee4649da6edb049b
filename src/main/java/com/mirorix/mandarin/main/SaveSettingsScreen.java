/*
 * Builds the transfer settings screen from the [Transaction] values: a labelled, bordered field
 * for the save folder and a focusable check box for receiving all files. Back returns to the
 * account switcher, and Save runs SettingsSaveThread with this screen.
 */
package com.mirorix.mandarin.main;

import unnamed.CheckBox;
import unnamed.Label;
import unnamed.Localization;
import unnamed.Panel;
import unnamed.Screen;
import unnamed.TextField;

/**
 * Transfer settings: the folder received files are saved to and whether every file is received
 * without asking ([Transaction] saveFolder, receiveAll).
 */
public final class SaveSettingsScreen extends Screen {

    public TextField folderField = null;
    public CheckBox receiveAllCheck = null;

    public SaveSettingsScreen() {
        super(MidletMain.screen);
        menuEffect = MidletMain.menuEffect;
        setMenu(menuItem("BACK_ITEM", new ReturnToAccountSwitcherThread(this)), menuItem("SAVE_ITEM", new SettingsSaveThread(this)));
        Panel body = newPanel();
        Label folderLabel = new Label(0, 0, -1, -1);
        // The label is the localized caption followed by a colon.
        folderLabel.text = new StringBuffer().append(Localization.getString("SAVE_FOLDER_LABEL")).append(":").toString();
        body.add(folderLabel);
        // The field starts with the stored saveFolder value.
        folderField = newField("SAVE_FOLDER_LABEL", MidletMain.getText(MidletMain.iniSettings, "saveFolder", "Transaction"));
        folderField.setBordered(true);
        body.add(folderField);
        receiveAllCheck = new CheckBox(0, 0, -1, -1);
        receiveAllCheck.text = Localization.getString("RECEIVE_ALL_CHECK");
        // The check box starts from the stored receiveAll flag.
        receiveAllCheck.checked = MidletMain.getSelected(MidletMain.iniSettings, "receiveAll", "Transaction");
        receiveAllCheck.focusable = true;
        body.add(receiveAllCheck);
        setContent(body);
    }
}
