package com.mirorix.mandarin.main;

/**
 * Back item of the account form: leaves without saving and shows the main frame.
 */
final class BackListener extends Thread {

    BackListener(final AccountForm accountForm) {
    }

    public final void run() {
        MidletMain.screen.setScreen(MidletMain.mainFrame);
    }
}
