package com.mirorix.mandarin.main;

import unnamed.CheckBox;
import unnamed.ContainerListener;
import unnamed.Label;
import unnamed.Localization;
import unnamed.Panel;
import unnamed.Screen;
import unnamed.SoftMenu;
import unnamed.TextField;
import unnamed.TreeNode;

/**
 * Transfer settings: the folder received files are saved to and whether every file is received
 * without asking ([Transaction] saveFolder, receiveAll).
 */
public final class SaveSettingsScreen extends Screen {

    public TextField folderField = null;
    public CheckBox receiveAllCheck = null;

    public SaveSettingsScreen() {
        super(MidletMain.screen);
        SoftMenu menu = new SoftMenu(0, -1, -1, -1);
        menuEffect = MidletMain.menuEffect;
        menu.popupWidth = 80;
        TreeNode backItem = new TreeNode(Localization.getString("BACK_ITEM"));
        backItem.action = new ReturnToAccountSwitcherThread(this);
        menu.setLeftItem(backItem);
        TreeNode saveItem = new TreeNode(Localization.getString("SAVE_ITEM"));
        saveItem.action = new SettingsSaveThread(this);
        menu.setRightItem(saveItem);
        setMenu(menu);
        menu.pack();
        Panel body = new Panel(0, 0, -1, -menu.height, new ContainerListener());
        body.visible = true;
        body.setSelected(true);
        Label folderLabel = new Label(0, 0, -1, -1);
        folderLabel.text = new StringBuffer().append(Localization.getString("SAVE_FOLDER_LABEL")).append(":").toString();
        body.add(folderLabel);
        folderField = new TextField(0, 0, -1, -1);
        folderField.title = Localization.getString("SAVE_FOLDER_LABEL");
        folderField.text = MidletMain.getText(MidletMain.iniSettings, "saveFolder", "Transaction");
        folderField.dirty = true;
        folderField.setBordered(true);
        body.add(folderField);
        receiveAllCheck = new CheckBox(0, 0, -1, -1);
        receiveAllCheck.text = Localization.getString("RECEIVE_ALL_CHECK");
        receiveAllCheck.checked = MidletMain.getSelected(MidletMain.iniSettings, "receiveAll", "Transaction");
        receiveAllCheck.selectable = true;
        body.add(receiveAllCheck);
        setContent(body);
    }
}
