/*
 * Builds the screen for one hotkey slot, showing its localized name and description, the key bound
 * to it, and buttons to set or remove that binding. Bindings are kept in MidletMain.iniHotkeys
 * under section "Hotkeys". The slot index, as a string, is the key, and the value is a decimal key
 * code, or an empty string when the slot is unset. setHotkey and clearHotkey write that entry,
 * save it, refresh the bound-key label and then call applyHotkeys. describeHotkey turns the stored
 * entry back into display text.
 */
package com.mirorix.mandarin.main;

import unnamed.Button;
import unnamed.ContainerListener;
import unnamed.Fonts;
import unnamed.Label;
import unnamed.Localization;
import unnamed.Panel;
import unnamed.SoftMenu;
import unnamed.TreeNode;

public final class HotkeyEditForm
extends unnamed.Screen {
    /**
     * The slot index, also used as this slot's key in the ini file.
     */
    private final int index;
    /**
     * Shows the current binding and is rewritten by setHotkey and clearHotkey.
     */
    private Label hotkeyLabel;

    /**
     * index must be a valid index into MainMenuFrame.keyNames. The name comes from keyNames[index]
     * and the description from keyNames[index] plus "_DSCR".
     */
    public HotkeyEditForm(MainMenuFrame mainMenu, int index) {
        super(MidletMain.screen);
        this.index = index;
        SoftMenu menu = new SoftMenu(0, -1, -1, -1);
        menuEffect = MidletMain.menuEffect;
        menu.popupWidth = 80;
        TreeNode backItem = new TreeNode(Localization.getString("BACK_ITEM"));
        backItem.action = new HotkeyBackAction(this, mainMenu);
        menu.setLeftItem(backItem);
        setMenu(menu);
        menu.pack();
        Panel body = new Panel(0, 0, -1, -menu.height, new ContainerListener());
        body.focusable = true;
        body.setSelected(true);
        Label keyNameLabel = new Label(0, 0, -1, -1);
        keyNameLabel.font = Fonts.bold;
        keyNameLabel.focusable = true;
        keyNameLabel.setBordered(true);
        keyNameLabel.wrapText = true;
        keyNameLabel.text = new StringBuffer().append(Localization.getString("KEY_NAME_LABEL")).append(":").toString();
        body.add(keyNameLabel);
        Label keyNameValue = new Label(0, 0, -1, -1);
        keyNameValue.focusable = false;
        keyNameValue.wrapText = true;
        keyNameValue.text = Localization.getString(MainMenuFrame.keyNames[index]);
        body.add(keyNameValue);
        Label keyDescrLabel = new Label(0, 0, -1, -1);
        keyDescrLabel.font = Fonts.bold;
        keyDescrLabel.focusable = true;
        keyDescrLabel.wrapText = true;
        keyDescrLabel.text = new StringBuffer().append(Localization.getString("KEY_DESCR_LABEL")).append(":").toString();
        body.add(keyDescrLabel);
        Label keyDescrValue = new Label(0, 0, -1, -1);
        keyDescrValue.focusable = false;
        keyDescrValue.wrapText = true;
        keyDescrValue.text = Localization.getString(new StringBuffer().append(MainMenuFrame.keyNames[index]).append("_DSCR").toString());
        body.add(keyDescrValue);
        Label setLabel = new Label(0, 0, -1, -1);
        setLabel.font = Fonts.bold;
        setLabel.focusable = true;
        setLabel.wrapText = true;
        setLabel.text = new StringBuffer().append(Localization.getString("SETTED_KEY_LABEL")).append(":").toString();
        body.add(setLabel);
        this.hotkeyLabel = new Label(0, 0, -1, -1);
        this.hotkeyLabel.focusable = false;
        this.hotkeyLabel.wrapText = true;
        // hotkeyLabel must be assigned before this call, because describeHotkey can reach
        // clearHotkey, which writes to the label.
        this.hotkeyLabel.text = this.describeHotkey();
        body.add(this.hotkeyLabel);
        Button setupButton = new Button(0, 0, -1, -1);
        setupButton.focusable = true;
        setupButton.caption = Localization.getString("SETUP_BUTTON");
        setupButton.iconName = "main7";
        setupButton.framed = false;
        setupButton.setActionListener(new HotkeySetupAction(this));
        body.add(setupButton);
        Button removeButton = new Button(0, 0, -1, -1);
        removeButton.focusable = true;
        removeButton.caption = Localization.getString("REMOVE_BUTTON");
        removeButton.iconName = "common3";
        removeButton.framed = false;
        removeButton.setActionListener(new HotkeyRemoveAction(this));
        body.add(removeButton);
        this.setContent(body);
    }

    public final void setHotkey(int keyCode) {
        // For example, index 3 with keyCode -6 stores the key "3" with the value "-6".
        MidletMain.iniHotkeys.setValue(String.valueOf(this.index), String.valueOf(keyCode), "Hotkeys");
        MidletMain.saveHotkeys();
        // The label is rebuilt from the saved entry rather than from keyCode, so it shows exactly
        // what was stored.
        this.hotkeyLabel.text = this.describeHotkey();
        MidletMain.applyHotkeys();
    }

    public final void clearHotkey() {
        // An empty value marks the slot as unset, and describeHotkey then returns KEY_NOT_SET.
        MidletMain.iniHotkeys.setValue(String.valueOf(this.index), "", "Hotkeys");
        MidletMain.saveHotkeys();
        this.hotkeyLabel.text = this.describeHotkey();
        MidletMain.applyHotkeys();
    }

    /**
     * Reads the slot's stored value and returns the key name in quotes followed by the code in
     * brackets, or the KEY_NOT_SET text when nothing usable is stored.
     */
    private String describeHotkey() {
        String keyCodeStr = MidletMain.getText(MidletMain.iniHotkeys, String.valueOf(this.index), "Hotkeys");
        // An empty string means no binding has been stored.
        if (keyCodeStr.length() > 0) {
            try {
                int keyCode = Integer.parseInt(keyCodeStr);
                String keyName = "";
                try {
                    // getKeyName may throw for some codes, and any throwable leaves keyName empty,
                    // so only the bracketed code is shown.
                    keyName = new StringBuffer().append("\"").append(MidletMain.screen.getKeyName(keyCode)).append("\" ").toString();
                } catch (Throwable throwable) {}
                // For example, code 53 whose key name is "5" produces "5" [53], and without a name
                // it produces just [53].
                return new StringBuffer().append(keyName).append("[").append(keyCode).append("]").toString();
            }
            catch (Throwable t) {
                // stored value is not a valid key code, drop it
                this.clearHotkey();
            }
        }
        // Reached when the slot is unset or after an unparsable value was cleared. The nested
        // describeHotkey inside clearHotkey then finds an empty value, so the recursion stops
        // there.
        return Localization.getString("KEY_NOT_SET");
    }
}
