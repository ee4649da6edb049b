package com.mirorix.mandarin.main;

/**
 * Update item of the information frame: shows a new update check form.
 */
final class ShowUpdateInfoThread extends Thread {

    ShowUpdateInfoThread(final InfoFrame infoFrame) {
    }

    public final void run() {
        MidletMain.setCurrentWindow(new UpdateInfoForm());
    }
}
