/*
 * When run, sets the main frame as the current screen.
 */
package com.mirorix.mandarin.main;

final class ShowMainFrameThread extends Thread {

    ShowMainFrameThread(final EffectsForm effectsForm) {
    }

    public final void run() {
        MidletMain.screen.setScreen(MidletMain.mainFrame);
    }
}
