package com.mirorix.mandarin.main;

import javax.microedition.io.ConnectionNotFoundException;

/**
 * Opens the URL of the latest version with the platform's browser.
 */
final class DownloadNewestAction extends Thread {
    private UpdateInfoForm form = null;

    DownloadNewestAction(UpdateInfoForm form) {
        this.form = form;
    }

    public final void run() {
        try {
            MidletMain.midletMain.platformRequest(this.form.updateInfo.url);
        } catch (ConnectionNotFoundException ex) {
            Log.print("Download URL cannot be opened");
        }
    }
}
