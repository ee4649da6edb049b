package com.mirorix.mandarin.main;

import unnamed.ContainerListener;
import unnamed.Localizer;
import unnamed.Panel;
import unnamed.Screen;
import unnamed.SoftkeyBar;
import unnamed.TextComponent;
import unnamed.TextField;
import unnamed.TreeNode;

/**
 * Network settings screen.
 */
public final class NetworkSettingsScreen
        extends Screen {
    /**
     * Filled from the "Network" settings section; all three values are kept as text, including
     * port and delay.
     */
    public TextField hostField = null;
    public TextField portField = null;
    public TextField delayField = null;

    public NetworkSettingsScreen() {
        super(MidletMain.screen);
        SoftkeyBar settingsMenu = new SoftkeyBar(0, -1, -1, -1);
        settingsMenu.itemWidth = 80;

        TreeNode backItem = new TreeNode(Localizer.getString("BACK_ITEM"));
        backItem.listener = new NetworkBackListener(this);
        settingsMenu.setLeftItem(backItem);
        TreeNode saveItem = new TreeNode(Localizer.getString("SAVE_ITEM"));
        saveItem.listener = new NetworkSaveListener(this);
        settingsMenu.setRightItem(saveItem);

        this.setSoftkeyBar(settingsMenu);
        // The panel below takes its height from settingsMenu.height, so it is built only after the
        // bar is set and packed.
        settingsMenu.pack();

        Panel container = new Panel(0, 0, -1, -settingsMenu.height, new ContainerListener());
        container.focusable = true;
        container.setFocused(true);

        TextComponent hostLabel = new TextComponent(0, 0, -1, -1);
        hostLabel.caption = Localizer.getString("HOST_FIELD") + ":";
        this.hostField = new TextField(0, 0, -1, -1);
        this.hostField.constraints = 4;
        this.hostField.title = Localizer.getString("HOST_FIELD");
        this.hostField.focusable = true;
        // The host field takes the initial focus; the port and delay fields are focusable but
        // start unfocused.
        this.hostField.setFocused(true);
        this.hostField.text =
                MidletMain.getText(MidletMain.iniSettings, "host", "Network");

        TextComponent portLabel = new TextComponent(0, 0, -1, -1);
        portLabel.caption = Localizer.getString("PORT_FIELD") + ":";
        this.portField = new TextField(0, 0, -1, -1);
        this.portField.constraints = 2;
        this.portField.title = Localizer.getString("PORT_FIELD");
        this.portField.focusable = true;
        this.portField.text =
                MidletMain.getText(MidletMain.iniSettings, "port", "Network");

        TextComponent delayLabel = new TextComponent(0, 0, -1, -1);
        delayLabel.caption = Localizer.getString("DELAY_FIELD") + ":";
        this.delayField = new TextField(0, 0, -1, -1);
        this.delayField.constraints = 2;
        this.delayField.title = Localizer.getString("DELAY_FIELD");
        this.delayField.focusable = true;
        this.delayField.text =
                MidletMain.getText(MidletMain.iniSettings, "delay", "Network");

        // Each label is added directly before its field, and this order is the top-to-bottom order
        // on screen.
        container.add(hostLabel);
        container.add(this.hostField);
        container.add(portLabel);
        container.add(this.portField);
        container.add(delayLabel);
        container.add(this.delayField);

        this.setRootPanel(container);
    }
}
