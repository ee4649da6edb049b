package com.mirorix.mandarin.main;

/**
 * Back item of the network settings: leaves without saving and shows the main frame.
 */
final class NetworkBackListener extends Thread {

    NetworkBackListener(final NetworkSettingsScreen networkForm) {
    }

    public final void run() {
        MidletMain.screen.setScreen(MidletMain.mainFrame);
    }
}
