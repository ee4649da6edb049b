package com.mirorix.mandarin.main;

import unnamed.ContainerListener;
import unnamed.Label;
import unnamed.Localization;
import unnamed.Panel;
import unnamed.Screen;
import unnamed.SoftMenu;
import unnamed.TextField;
import unnamed.TreeNode;
import unnamed.Window;

/**
 * Edits the title and text of the account's x-status, stored in the account settings under
 * [XStatus&lt;status&gt;] xTitle and xText.
 */
public final class StatusForm extends Screen {

    public TextField titleField = null;
    public TextField messageField = null;

    public StatusForm(Window account) {
        super(MidletMain.screen);
        SoftMenu menu = new SoftMenu(0, -1, -1, -1);
        menuEffect = MidletMain.menuEffect;
        menu.popupWidth = 80;
        TreeNode backItem = new TreeNode(Localization.getString("BACK_ITEM"));
        backItem.action = new ShowFormThread(this, account);
        menu.setLeftItem(backItem);
        TreeNode saveItem = new TreeNode(Localization.getString("SAVE_ITEM"));
        saveItem.action = new SaveStatusThread(this, account);
        menu.setRightItem(saveItem);
        setMenu(menu);
        menu.pack();
        Panel body = new Panel(0, 0, -1, -menu.height, new ContainerListener());
        body.visible = true;
        body.setSelected(true);
        String section = new StringBuffer().append("XStatus").append(account.status).toString();
        Label titleLabel = new Label(0, 0, -1, -1);
        titleLabel.text = new StringBuffer().append(Localization.getString("XSTATUS_TITLE_LABEL")).append(":").toString();
        body.add(titleLabel);
        titleField = new TextField(0, 0, -1, -1);
        titleField.title = Localization.getString("XSTATUS_TITLE_LABEL");
        titleField.text = MidletMain.getText(account.settings, "xTitle", section);
        titleField.dirty = true;
        titleField.setBordered(true);
        body.add(titleField);
        Label messageLabel = new Label(0, 0, -1, -1);
        messageLabel.text = new StringBuffer().append(Localization.getString("XSTATUS_TEXT_LABEL")).append(":").toString();
        body.add(messageLabel);
        messageField = new TextField(0, 0, -1, -1);
        messageField.title = Localization.getString("XSTATUS_TEXT_LABEL");
        messageField.text = MidletMain.getText(account.settings, "xText", section);
        messageField.dirty = true;
        body.add(messageField);
        setContent(body);
    }
}
