package com.mirorix.mandarin.main;

import unnamed.ColumnLayout;
import unnamed.Label;
import unnamed.Localization;
import unnamed.Pane;
import unnamed.SoftItem;
import unnamed.SoftMenu;
import unnamed.TextField;
import unnamed.Window;

/**
 * #OpinionScreen.java
 * <br/><br/>
 * This class shows the form for sending an opinion
 */

public final class OpinionScreen extends Window {

    /**
     * These fields are set once in the constructor and are non-null afterwards.
     */
    public TextField emailField = null;
    public TextField opinionField = null;
    public Pane form = null;

    @SuppressWarnings("unchecked")
    public OpinionScreen() {
        super(MidletMain.screen);

        SoftMenu menu = new SoftMenu(0, -1, -1, -1);

        menuEffect = MidletMain.menuEffect;
        menu.position = 80;

        SoftItem back = new SoftItem(Localization.getString("BACK_ITEM"));
        back.action = new OpinionBackAction(this);
        menu.setLeftItem(back);
        SoftItem send = new SoftItem(Localization.getString("OPINION_SEND"));
        send.action = new SendOpinionAction(this);
        menu.setRightItem(send);

        setSoftMenu(menu);
        // menu.height is read below, so the menu is packed first.
        menu.pack();

        // Create form
        form = new Pane(0, 0, -1, -menu.height, new ColumnLayout());
        form.stretch = true;

        // Focus is set on the form and on the email field, so input starts at the first field.
        form.setFocused(true);

        // Info label
        Label infoLabel = new Label(0, 0, -1, -1);
        infoLabel.isHeader = true;
        infoLabel.isWrapped = true;
        infoLabel.caption = Localization.getString("INFO_LABEL");
        form.addItem(infoLabel);

        // Email label
        Label emailLabel = new Label(0, 0, -1, -1);
        emailLabel.isHeader = false;
        emailLabel.isWrapped = true;
        emailLabel.caption = Localization.getString("EMAIL_FIELD") + ": ";
        form.addItem(emailLabel);
        // Email field
        emailField = new TextField(0, 0, -1, -1);
        emailField.isFullWidth = true;
        emailField.setFocused(true);
        emailField.inputType = 1;
        // The email field is capped at 100 characters and the opinion field at 400.
        emailField.maxLength = 100;
        emailField.title = Localization.getString("EMAIL");

        form.addItem(emailField);

        // Opinion label
        Label opinionLabel = new Label(0, 0, -1, -1);
        opinionLabel.isHeader = false;
        opinionLabel.isWrapped = true;
        opinionLabel.caption = Localization.getString("OPINION_FIELD") + ": ";
        form.addItem(opinionLabel);
        // Opinion field
        opinionField = new TextField(0, 0, -1, -1);
        opinionField.isFullWidth = true;
        opinionField.inputType = 0;
        opinionField.maxLength = 400;
        opinionField.title = Localization.getString("OPINION");

        form.addItem(opinionField);

        // Apply it all
        setContent(form);
    }
}
