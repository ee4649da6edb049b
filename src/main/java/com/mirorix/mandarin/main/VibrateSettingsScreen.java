/*
 * Builds a form for the alarm settings, with a vibration delay, a sounds on/off box and a volume
 * slider, each filled from the Alarm section of the settings. The constructor sets Back on the
 * left soft key and Save on the right, then adds the controls in order to one panel. The three
 * controls are public and each listener gets this screen, so the save and back actions read their
 * current values from it.
 */
package com.mirorix.mandarin.main;

import unnamed.CheckBox;
import unnamed.ContainerListener;
import unnamed.Localization;
import unnamed.Panel;
import unnamed.Screen;
import unnamed.Slider;
import unnamed.SoftMenu;
import unnamed.TextComponent;
import unnamed.TextField;
import unnamed.TreeNode;

/**
 * Vibration and sound settings screen.
 */
public final class VibrateSettingsScreen
        extends Screen {
    public TextField vibrateDelayField = null;
    public CheckBox soundsCheckBox = null;
    public Slider volumeGauge = null;

    public VibrateSettingsScreen() {
        super(MidletMain.screen);
        SoftMenu settingsMenu = new SoftMenu(0, -1, -1, -1);
        settingsMenu.popupWidth = 80;

        TreeNode backItem = new TreeNode(Localization.getString("BACK_ITEM"));
        backItem.action = new VibrateBackListener(this);
        settingsMenu.setLeftItem(backItem);
        TreeNode saveItem = new TreeNode(Localization.getString("SAVE_ITEM"));
        saveItem.action = new VibrateSaveListener(this);
        settingsMenu.setRightItem(saveItem);

        this.setMenu(settingsMenu);
        // Packing first gives settingsMenu.height the value that the panel below uses for its
        // negative height.
        settingsMenu.pack();

        Panel container = new Panel(0, 0, -1, -settingsMenu.height, new ContainerListener());
        container.focusable = true;
        container.setSelected(true);

        TextComponent delayLabel = new TextComponent(0, 0, -1, -1);
        delayLabel.text = Localization.getString("VIBRATEDELAY_FIELD") + ":";
        this.vibrateDelayField = new TextField(0, 0, -1, -1);
        // NUMERIC keeps the vibration delay an integer.
        this.vibrateDelayField.constraints = javax.microedition.lcdui.TextField.NUMERIC;
        this.vibrateDelayField.title = Localization.getString("VIBRATEDELAY_FIELD");
        this.vibrateDelayField.focusable = true;
        this.vibrateDelayField.setBordered(true);
        // The stored delay is read as an integer and turned into text, because the field holds a
        // string.
        this.vibrateDelayField.text =
                String.valueOf(MidletMain.getInteger(MidletMain.iniSettings, "vibrateDelay", "Alarm"));

        this.soundsCheckBox = new CheckBox(0, 0, -1, -1);
        this.soundsCheckBox.focusable = true;
        this.soundsCheckBox.text = Localization.getString("SOUNDS_CHECK");
        // The box starts checked or unchecked from the stored sounds flag.
        this.soundsCheckBox.checked =
                MidletMain.getSelected(MidletMain.iniSettings, "sounds", "Alarm");

        TextComponent volumeLabel = new TextComponent(0, 0, -1, -1);
        volumeLabel.text = Localization.getString("VOLUME_GAUGE") + ":";
        // The slider is given this screen and a fixed height of 20.
        this.volumeGauge = new Slider(this, 0, 0, -1, 20);
        this.volumeGauge.focusable = true;
        // The maximum is set to 100 before setValue, so the stored volume is applied against a 100
        // maximum.
        this.volumeGauge.max = 100;
        this.volumeGauge.container.canvas.repaint();
        this.volumeGauge.setValue(MidletMain.getInteger(MidletMain.iniSettings, "volume", "Alarm"));

        // Controls are added in display order: delay label and field, sounds box, then volume
        // label and slider.
        container.add(delayLabel);
        container.add(this.vibrateDelayField);
        container.add(this.soundsCheckBox);
        container.add(volumeLabel);
        container.add(this.volumeGauge);

        this.setContent(container);
    }
}
