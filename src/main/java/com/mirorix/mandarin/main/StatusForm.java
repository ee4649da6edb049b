/*
 * Builds the x-status editor: a labelled title field and a labelled text field, both prefilled
 * from the account's settings. The Back and Save menu items get thread objects holding this form
 * and the account. The two fields are public so code holding the form can read the edited values.
 */
package com.mirorix.mandarin.main;

import unnamed.Label;
import unnamed.Localization;
import unnamed.Panel;
import unnamed.Screen;
import unnamed.TextField;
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
        menuEffect = MidletMain.menuEffect;
        setMenu(menuItem("BACK_ITEM", new ShowFormThread(this, account)), menuItem("SAVE_ITEM", new SaveStatusThread(this, account)));
        Panel body = newPanel();
        // The section name ends with the account's x-status id, e.g. id 3 gives XStatus3, so each
        // x-status keeps its own title and text.
        String section = new StringBuffer().append("XStatus").append(account.xStatusId).toString();
        Label titleLabel = new Label(0, 0, -1, -1);
        titleLabel.text = new StringBuffer().append(Localization.getString("XSTATUS_TITLE_LABEL")).append(":").toString();
        body.add(titleLabel);
        titleField = newField("XSTATUS_TITLE_LABEL", MidletMain.getText(account.settings, "xTitle", section));
        titleField.setBordered(true);
        body.add(titleField);
        Label messageLabel = new Label(0, 0, -1, -1);
        messageLabel.text = new StringBuffer().append(Localization.getString("XSTATUS_TEXT_LABEL")).append(":").toString();
        body.add(messageLabel);
        messageField = newField("XSTATUS_TEXT_LABEL", MidletMain.getText(account.settings, "xText", section));
        body.add(messageField);
        setContent(body);
    }
}
