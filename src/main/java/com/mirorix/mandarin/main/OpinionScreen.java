/*
 * Builds the form for sending an opinion. It holds a wrapped info label, an email field and an
 * opinion text field, laid out in order in one panel above the soft menu. The left command returns
 * through ShowAccountSwitcherThread2, and the right command runs SendOpinionAction with this
 * screen. The two fields and the panel are public fields, so other classes can reach the entered
 * values.
 */
package com.mirorix.mandarin.main;

import unnamed.ContainerListener;
import unnamed.Label;
import unnamed.Localization;
import unnamed.Panel;
import unnamed.Screen;
import unnamed.SoftMenu;
import unnamed.TextField;
import unnamed.TreeNode;

/**
 * #OpinionScreen.java
 * <br/><br/>
 * This class shows the form for sending an opinion
 */

public final class OpinionScreen extends Screen {

    public TextField emailField = null;
    public TextField opinionField = null;
    public Panel form = null;

    @SuppressWarnings("unchecked")
    public OpinionScreen() {
        super(MidletMain.screen);

        SoftMenu menu = new SoftMenu(0, -1, -1, -1);

        menuEffect = MidletMain.menuEffect;
        menu.popupWidth = 80;

        TreeNode back = new TreeNode(Localization.getString("BACK_ITEM"));
        back.action = new ShowAccountSwitcherThread2(this);
        menu.setLeftItem(back);
        TreeNode send = new TreeNode(Localization.getString("OPINION_SEND"));
        send.action = new SendOpinionAction(this);
        menu.setRightItem(send);

        setMenu(menu);
        menu.pack();

        // Create form
        form = new Panel(0, 0, -1, -menu.height, new ContainerListener());
        form.focusable = true;

        // Selecting the panel gives it focus first, so navigation starts inside the form.
        form.setSelected(true);

        // Info label
        Label infoLabel = new Label(0, 0, -1, -1);
        // The info label is focusable, unlike the other labels, so the user can move onto it. The
        // two field captions are not focusable, so navigation skips them.
        infoLabel.focusable = true;
        infoLabel.wrapText = true;
        infoLabel.text = Localization.getString("INFO_LABEL");
        form.add(infoLabel);

        // Email label
        Label emailLabel = new Label(0, 0, -1, -1);
        emailLabel.focusable = false;
        emailLabel.wrapText = true;
        emailLabel.text = Localization.getString("EMAIL_FIELD") + ": ";
        form.add(emailLabel);
        // Email field
        emailField = new TextField(0, 0, -1, -1);
        emailField.focusable = true;
        emailField.setBordered(true);
        // EMAILADDR is the LCDUI constraint for e-mail input, and entry is capped at 100
        // characters. Only this field is drawn with a border.
        emailField.constraints = javax.microedition.lcdui.TextField.EMAILADDR;
        emailField.maxLength = 100;
        emailField.title = Localization.getString("EMAIL");

        form.add(emailField);

        // Opinion label
        Label opinionLabel = new Label(0, 0, -1, -1);
        opinionLabel.focusable = false;
        opinionLabel.wrapText = true;
        opinionLabel.text = Localization.getString("OPINION_FIELD") + ": ";
        form.add(opinionLabel);
        // Opinion field
        opinionField = new TextField(0, 0, -1, -1);
        opinionField.focusable = true;
        opinionField.constraints = javax.microedition.lcdui.TextField.ANY;
        // The opinion accepts any text up to 400 characters, and its title is the prompt used when
        // editing.
        opinionField.maxLength = 400;
        opinionField.title = Localization.getString("OPINION");

        form.add(opinionField);

        // Apply it all
        setContent(form);
    }
}
