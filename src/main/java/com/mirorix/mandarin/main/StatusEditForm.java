/*
 * Builds a form with a label and a text field for an account's status message, with a back item on
 * the left soft key and an apply item on the right. Both actions are given this form as well as
 * the account. statusField is public, so the edited text can be read from outside the form.
 */
package com.mirorix.mandarin.main;

/**
 * Edits an account's status message. The back and apply actions both get the account.
 */
public final class StatusEditForm
extends unnamed.Screen {
    public unnamed.TextField statusField = null;

    public StatusEditForm(unnamed.Account account) {
        super(MidletMain.screen);
        unnamed.SoftMenu menu = new unnamed.SoftMenu(0, -1, -1, -1);
        menuEffect = MidletMain.menuEffect;
        menu.popupWidth = 80;
        unnamed.TreeNode backItem = new unnamed.TreeNode(unnamed.Localization.getString("BACK_ITEM"));
        backItem.action = new StatusBackAction(this, account);
        menu.setLeftItem(backItem);
        unnamed.TreeNode applyItem = new unnamed.TreeNode(unnamed.Localization.getString("APPLY_ITEM"));
        applyItem.action = new StatusApplyAction(this, account);
        menu.setRightItem(applyItem);
        this.setMenu(menu);
        // The panel below is sized with the negative menu height, so pack must run first for
        // menu.height to hold its final value.
        menu.pack();
        unnamed.Panel body = new unnamed.Panel(0, 0, -1, -menu.height, new unnamed.ContainerListener());
        body.focusable = true;
        body.setSelected(true);
        unnamed.Label statusMessageLabel = new unnamed.Label(0, 0, -1, -1);
        statusMessageLabel.text = new StringBuffer().append(unnamed.Localization.getString("STATUS_MESSAGE_LABEL")).append(":").toString();
        this.statusField = new unnamed.TextField(0, 0, -1, -1);
        // ANY puts no limit on which characters the field accepts.
        this.statusField.constraints = javax.microedition.lcdui.TextField.ANY;
        this.statusField.title = unnamed.Localization.getString("STATUS_MESSAGE_LABEL");
        // The field is preloaded from the account settings key "statusText" in section "MStatus"
        // plus statusIndex. For example, statusIndex 2 reads section "MStatus2".
        this.statusField.text = MidletMain.getText(account.settings, "statusText", new StringBuffer().append("MStatus").append(account.statusIndex).toString());
        this.statusField.focusable = true;
        this.statusField.setBordered(true);
        // Children are added in this order, with the label ahead of the field it names.
        body.add(statusMessageLabel);
        body.add(this.statusField);
        this.setContent(body);
    }
}
