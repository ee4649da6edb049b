package com.mirorix.mandarin.main;

/**
 * Save item of the appearance settings: writes the theme index and the options to the
 * "Appearance" section under the keys the screen reads, saves, applies them and shows the main
 * frame.
 */
final class AppearanceSaveThread extends Thread {

    private final AppearanceSettingsScreen appearanceForm;

    AppearanceSaveThread(final AppearanceSettingsScreen form) {
        appearanceForm = form;
    }

    public final void run() {
        MidletMain.iniSettings.setValue("theme", String.valueOf(appearanceForm.themes.getSelectedIndex()), "Appearance");
        MidletMain.iniSettings.setValue("srtByStatus", appearanceForm.sortByStatusCheck.checked ? "true" : "false", "Appearance");
        MidletMain.iniSettings.setValue("srtByName", appearanceForm.sortByNameCheck.checked ? "true" : "false", "Appearance");
        MidletMain.iniSettings.setValue("isShMDir", appearanceForm.showMainDirCheck.checked ? "true" : "false", "Appearance");
        MidletMain.iniSettings.setValue("isScrToLast", appearanceForm.scrollToLastCheck.checked ? "true" : "false", "Appearance");
        MidletMain.iniSettings.setValue("isExpand", appearanceForm.expandCheck.checked ? "true" : "false", "Appearance");
        MidletMain.iniSettings.setValue("hideGroups", appearanceForm.hideGroupsCheck.checked ? "true" : "false", "Appearance");
        MidletMain.iniSettings.setValue("hideOffline", appearanceForm.hideOfflineCheck.checked ? "true" : "false", "Appearance");
        MidletMain.saveSettings();
        MidletMain.applyAppearanceSettings();
        MidletMain.screen.setScreen(MidletMain.mainFrame);
    }
}
