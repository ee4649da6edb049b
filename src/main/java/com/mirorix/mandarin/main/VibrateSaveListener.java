package com.mirorix.mandarin.main;

/**
 * Save item of the alarm settings: writes vibration time, sounds and volume to the "Alarm"
 * section, saves, applies them and shows the main frame.
 */
final class VibrateSaveListener extends Thread {

    private final VibrateSettingsScreen vibrateForm;

    VibrateSaveListener(final VibrateSettingsScreen form) {
        vibrateForm = form;
    }

    public final void run() {
        MidletMain.iniSettings.setValue("vibrateDelay", vibrateForm.vibrateDelayField.text, "Alarm");
        MidletMain.iniSettings.setValue("sounds", vibrateForm.soundsCheckBox.checked ? "true" : "false", "Alarm");
        MidletMain.iniSettings.setValue("volume", String.valueOf(vibrateForm.volumeGauge.value), "Alarm");
        MidletMain.saveSettings();
        MidletMain.applyAlarmSettings();
        MidletMain.screen.setScreen(MidletMain.mainFrame);
    }
}
