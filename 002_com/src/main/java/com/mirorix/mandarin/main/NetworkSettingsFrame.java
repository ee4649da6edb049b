package com.mirorix.mandarin.main;

import unnamed.CheckBox;
import unnamed.Command;
import unnamed.Container;
import unnamed.Container2;
import unnamed.Layout;
import unnamed.Menu;
import unnamed.Resources;
import unnamed.TextBlock;
import unnamed.TextField;

/**
 * NetworkSettings Container
 */

public final class NetworkSettingsFrame
        extends Container2 {

    /**
     * Fields are public, and SaveAction receives this frame when the save command is built.
     */
    public TextField hostField = null;
    public TextField portField = null;
    public TextField delayField = null;
    public CheckBox httpLockField = null;

    public NetworkSettingsFrame() {
        super(MidletMain.screen);
        // Menu
        Menu menu = new Menu(0, -1, -1, -1);
        effect = MidletMain.menuEffect;
        menu.rowHeight = 80;
        // Commands
        Command backCommand = new Command(Resources.getString("BACK_ITEM"));
        // Back goes on the left soft key and save on the right.
        backCommand.action = new BackAction(this);
        menu.addLeftCommand(backCommand);
        Command saveCommand = new Command(Resources.getString("SAVE_ITEM"));
        saveCommand.action = new SaveAction(this);
        menu.addRightCommand(saveCommand);
        // Command row
        setMenu(menu);
        menu.layout();
        // menu.layout() must run before this line, because the container height is taken from
        // menu.height.
        Container container = new Container(0, 0, -1, -(menu.height), new Layout());
        container.scrollable = true;
        container.setFocusable(true);
        // Host
        TextBlock hostBlock = new TextBlock(0, 0, -1, -1);
        hostBlock.text = (Resources.getString("HOST_FIELD") + ":");
        this.hostField = new TextField(0, 0, -1, -1);
        this.hostField.maxLength = 4;
        this.hostField.title = Resources.getString("HOST_FIELD");
        this.hostField.singleLine = true;
        this.hostField.setEditable(true);
        // Each field starts with the value stored under its key (host, port, delay) in the Network
        // section of iniSettings.
        this.hostField.value = MidletMain.getText(MidletMain.iniSettings,
                "host", "Network");
        // Port
        TextBlock portBlock = new TextBlock(0, 0, -1, -1);
        portBlock.text = (Resources.getString("PORT_FIELD") + ":");
        this.portField = new TextField(0, 0, -1, -1);
        this.portField.maxLength = 2;
        this.portField.title = Resources.getString("PORT_FIELD");
        this.portField.singleLine = true;
        this.portField.value = MidletMain.getText(MidletMain.iniSettings,
                "port", "Network");
        // Delay
        TextBlock delayBlock = new TextBlock(0, 0, -1, -1);
        delayBlock.text = (Resources.getString("DELAY_FIELD") + ":");
        this.delayField = new TextField(0, 0, -1, -1);
        this.delayField.maxLength = 2;
        this.delayField.title = Resources.getString("DELAY_FIELD");
        this.delayField.singleLine = true;
        this.delayField.value = MidletMain.getText(MidletMain.iniSettings,
                "delay", "Network");
        // HTTP lock
        this.httpLockField = new CheckBox(0, 0, -1, -1);
        this.httpLockField.enabled = true;
        // The checkbox state comes from the httplock key in the same Network section.
        this.httpLockField.checked = MidletMain.getSelected(
                MidletMain.iniSettings, "httplock", "Network");
        this.httpLockField.label = Resources.getString("HTTP_LOCK_CHECK");
        // The order of these add calls is the on-screen order: each label comes before its field,
        // and the checkbox is last.
        container.add(hostBlock);
        container.add(this.hostField);
        container.add(portBlock);
        container.add(this.portField);
        container.add(delayBlock);
        container.add(this.delayField);
        container.add(this.httpLockField);
        setContainer(container);
    }

}
