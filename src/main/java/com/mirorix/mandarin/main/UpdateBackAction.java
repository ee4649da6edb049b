package com.mirorix.mandarin.main;

/**
 * Leaves the update form for the account switcher, like the other back actions.
 */
final class UpdateBackAction extends Thread {

    UpdateBackAction(UpdateInfoForm form) {
    }

    public final void run() {
        MidletMain.setCurrentWindow(MidletMain.accountSwitcherFrame);
    }
}
