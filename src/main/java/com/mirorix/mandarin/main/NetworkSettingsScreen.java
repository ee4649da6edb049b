/*
 * Builds a form that shows the host, port and delay values stored in the Network section of the
 * settings and lets the user edit them. The constructor puts Back on the left soft key and Save on
 * the right, then fills a panel with a label followed by its field for each value. The three
 * fields are public and each listener is handed this screen, so the save and back actions can read
 * what was entered.
 */
package com.mirorix.mandarin.main;

import unnamed.ContainerListener;
import unnamed.Localization;
import unnamed.Panel;
import unnamed.Screen;
import unnamed.SoftMenu;
import unnamed.TextComponent;
import unnamed.TextField;
import unnamed.TreeNode;

/**
 * Network settings screen.
 */
public final class NetworkSettingsScreen
        extends Screen {
    /**
     * Holds the host as free text; its initial value is the stored host string, shown unchanged.
     */
    public TextField hostField = null;
    public TextField portField = null;
    public TextField delayField = null;

    public NetworkSettingsScreen() {
        super(MidletMain.screen);
        SoftMenu settingsMenu = new SoftMenu(0, -1, -1, -1);
        settingsMenu.popupWidth = 80;

        TreeNode backItem = new TreeNode(Localization.getString("BACK_ITEM"));
        backItem.action = new NetworkBackListener(this);
        settingsMenu.setLeftItem(backItem);
        TreeNode saveItem = new TreeNode(Localization.getString("SAVE_ITEM"));
        saveItem.action = new NetworkSaveListener(this);
        settingsMenu.setRightItem(saveItem);

        this.setMenu(settingsMenu);
        // The menu is packed before the panel is made, because the panel's height is given as the
        // negative of settingsMenu.height.
        settingsMenu.pack();

        Panel container = new Panel(0, 0, -1, -settingsMenu.height, new ContainerListener());
        container.focusable = true;
        container.setSelected(true);

        TextComponent hostLabel = new TextComponent(0, 0, -1, -1);
        hostLabel.text = Localization.getString("HOST_FIELD") + ":";
        this.hostField = new TextField(0, 0, -1, -1);
        // The MIDP URL constraint lets the device offer URL-style input for the host.
        this.hostField.constraints = javax.microedition.lcdui.TextField.URL;
        this.hostField.title = Localization.getString("HOST_FIELD");
        this.hostField.focusable = true;
        this.hostField.setBordered(true);
        this.hostField.text =
                MidletMain.getText(MidletMain.iniSettings, "host", "Network");

        TextComponent portLabel = new TextComponent(0, 0, -1, -1);
        portLabel.text = Localization.getString("PORT_FIELD") + ":";
        this.portField = new TextField(0, 0, -1, -1);
        // NUMERIC limits entry to an integer, so the port text stays a whole number.
        this.portField.constraints = javax.microedition.lcdui.TextField.NUMERIC;
        this.portField.title = Localization.getString("PORT_FIELD");
        this.portField.focusable = true;
        this.portField.text =
                MidletMain.getText(MidletMain.iniSettings, "port", "Network");

        TextComponent delayLabel = new TextComponent(0, 0, -1, -1);
        delayLabel.text = Localization.getString("DELAY_FIELD") + ":";
        this.delayField = new TextField(0, 0, -1, -1);
        // The delay is also restricted to integer input.
        this.delayField.constraints = javax.microedition.lcdui.TextField.NUMERIC;
        this.delayField.title = Localization.getString("DELAY_FIELD");
        this.delayField.focusable = true;
        this.delayField.text =
                MidletMain.getText(MidletMain.iniSettings, "delay", "Network");

        // Each label is added just before its field, so the panel lists them as three label and
        // field pairs in host, port, delay order.
        container.add(hostLabel);
        container.add(this.hostField);
        container.add(portLabel);
        container.add(this.portField);
        container.add(delayLabel);
        container.add(this.delayField);

        this.setContent(container);
    }
}
