package com.mirorix.mandarin.main;

/**
 * Save item of the network settings: writes host, port and delay to the "Network" section,
 * saves, applies them and shows the main frame. The next login uses host and port.
 */
final class NetworkSaveListener extends Thread {

    private final NetworkSettingsScreen networkForm;

    NetworkSaveListener(final NetworkSettingsScreen form) {
        networkForm = form;
    }

    public final void run() {
        MidletMain.iniSettings.setValue("host", networkForm.hostField.text, "Network");
        MidletMain.iniSettings.setValue("port", networkForm.portField.text, "Network");
        MidletMain.iniSettings.setValue("delay", networkForm.delayField.text, "Network");
        MidletMain.saveSettings();
        MidletMain.applyNetworkSettings();
        MidletMain.screen.setScreen(MidletMain.mainFrame);
    }
}
