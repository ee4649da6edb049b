/*
 * Builds the network settings form with Back on the left and Save on the right of the soft menu.
 * The body is a focusable panel holding labelled host, port and delay text fields and an HTTP lock
 * check box. Each editor starts from its key in the Network section of MidletMain.iniSettings. The
 * editors are kept in public fields, and both menu actions are given this frame.
 */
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
 * NetworkSettings Container
 */

public final class NetworkSettingsFrame
        extends Screen {

    /**
     * Host editor: URL input, bordered, loaded from the host key.
     */
    public TextField hostField = null;
    /**
     * Port editor: numeric input, loaded from the port key.
     */
    public TextField portField = null;
    /**
     * Delay editor: numeric input, loaded from the delay key.
     */
    public TextField delayField = null;
    /**
     * Check box whose state comes from the httplock key.
     */
    public CheckBox httpLockField = null;

    public NetworkSettingsFrame() {
        super(MidletMain.screen);
        // Menu
        SoftMenu menu = new SoftMenu(0, -1, -1, -1);
        menuEffect = MidletMain.menuEffect;
        menu.popupWidth = 80;
        // Commands
        TreeNode backCommand = new TreeNode(Localization.getString("BACK_ITEM"));
        backCommand.action = new BackAction(this);
        menu.setLeftItem(backCommand);
        TreeNode saveCommand = new TreeNode(Localization.getString("SAVE_ITEM"));
        saveCommand.action = new SaveAction(this);
        menu.setRightItem(saveCommand);
        // Command row
        setMenu(menu);
        menu.pack();
        // menu.pack() must run before this line, because the container height is taken from
        // menu.height.
        Panel container = new Panel(0, 0, -1, -(menu.height), new ContainerListener());
        // The panel is made focusable and selected at once, so it starts as the selected container
        // of this screen.
        container.focusable = true;
        container.setSelected(true);
        // Host
        Label hostLabel = new Label(0, 0, -1, -1);
        hostLabel.text = (Localization.getString("HOST_FIELD") + ":");
        this.hostField = new TextField(0, 0, -1, -1);
        // The MIDP URL constraint has the device's input offer URL characters for the host.
        this.hostField.constraints = javax.microedition.lcdui.TextField.URL;
        this.hostField.title = Localization.getString("HOST_FIELD");
        this.hostField.focusable = true;
        // Only the host field gets a border; the port and delay fields are left without one.
        this.hostField.setBordered(true);
        this.hostField.text = MidletMain.getText(MidletMain.iniSettings,
                "host", "Network");
        // Port
        Label portLabel = new Label(0, 0, -1, -1);
        portLabel.text = (Localization.getString("PORT_FIELD") + ":");
        this.portField = new TextField(0, 0, -1, -1);
        // NUMERIC limits entry to digits, yet the text is still kept and read as a string.
        this.portField.constraints = javax.microedition.lcdui.TextField.NUMERIC;
        this.portField.title = Localization.getString("PORT_FIELD");
        this.portField.focusable = true;
        this.portField.text = MidletMain.getText(MidletMain.iniSettings,
                "port", "Network");
        // Delay
        Label delayLabel = new Label(0, 0, -1, -1);
        delayLabel.text = (Localization.getString("DELAY_FIELD") + ":");
        this.delayField = new TextField(0, 0, -1, -1);
        this.delayField.constraints = javax.microedition.lcdui.TextField.NUMERIC;
        this.delayField.title = Localization.getString("DELAY_FIELD");
        this.delayField.focusable = true;
        this.delayField.text = MidletMain.getText(MidletMain.iniSettings,
                "delay", "Network");
        // HTTP lock
        this.httpLockField = new CheckBox(0, 0, -1, -1);
        this.httpLockField.focusable = true;
        // getSelected turns the stored httplock value into the initial checked state.
        this.httpLockField.checked = MidletMain.getSelected(
                MidletMain.iniSettings, "httplock", "Network");
        this.httpLockField.text = Localization.getString("HTTP_LOCK_CHECK");
        // The add order is the order on screen: each label comes just before its editor, and the
        // check box comes last.
        container.add(hostLabel);
        container.add(this.hostField);
        container.add(portLabel);
        container.add(this.portField);
        container.add(delayLabel);
        container.add(this.delayField);
        container.add(this.httpLockField);
        setContent(container);
    }

}
