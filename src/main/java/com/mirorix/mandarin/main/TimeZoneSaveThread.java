/*
 * Writes the time zone form's offset and daylight-saving choice to the TimeZone settings, saves
 * them, and returns to the main frame.
 */
package com.mirorix.mandarin.main;

final class TimeZoneSaveThread extends Thread {
    private final TimeZoneSettingsScreen timeZoneForm;

    TimeZoneSaveThread(final TimeZoneSettingsScreen form) {
        timeZoneForm = form;
    }

    public final void run() {
        // The offset is stored as the raw field text, with no check.
        MidletMain.iniSettings.setValue("GMTOffset", timeZoneForm.gmtOffsetField.text, "TimeZone");
        // The flag is stored as "1" or "0". getSelected would read either value as false.
        MidletMain.iniSettings.setValue("DayLightSaving", timeZoneForm.daylightSavingCheck.checked ? "1" : "0", "TimeZone");
        MidletMain.saveSettings();
        MidletMain.screen.setScreen(MidletMain.mainFrame);
    }
}
