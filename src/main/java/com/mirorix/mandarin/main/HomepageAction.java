/*
 * A thread that asks the platform to open the homepage address stored in the settings.
 */
package com.mirorix.mandarin.main;

import javax.microedition.io.ConnectionNotFoundException;

/**
 * Opens the homepage ([Http] homepageUrl) with the platform's browser.
 */
final class HomepageAction extends Thread {

    /**
     * The form is not kept.
     */
    HomepageAction(UpdateInfoForm form) {
    }

    public final void run() {
        try {
            MidletMain.midletMain.platformRequest(MidletMain.getText(MidletMain.iniSettings, "homepageUrl", "Http"));
        } catch (ConnectionNotFoundException ex) {
            Log.print("Homepage cannot be opened");
        }
    }
}
