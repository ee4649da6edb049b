package com.mirorix.mandarin.main;

/**
 * Save command of the network settings frame: writes host, port, delay and the HTTP lock flag to
 * the "Network" section, saves, applies them and returns to the account switcher. The next login
 * uses them.
 */
final class SaveAction extends Thread {

    private final NetworkSettingsFrame frame;

    SaveAction(NetworkSettingsFrame frame) {
        this.frame = frame;
    }

    public final void run() {
        MidletMain.iniSettings.setValue("host", frame.hostField.text, "Network");
        MidletMain.iniSettings.setValue("port", frame.portField.text, "Network");
        MidletMain.iniSettings.setValue("delay", frame.delayField.text, "Network");
        MidletMain.iniSettings.setValue("httplock", frame.httpLockField.checked ? "true" : "false", "Network");
        MidletMain.saveSettings();
        MidletMain.applyNetworkSettings();
        new ReturnToAccountSwitcherFromListThread(this).run();
    }
}
