/*
 * Shows a Window target through its screen. Any other target is cast to Session and its account is
 * shown, so a target of neither type fails on the cast.
 */
package com.mirorix.mandarin.main;

import unnamed.Displayable;
import unnamed.Session;
import unnamed.Window;

final class ShowTargetThread
        extends Thread {

    private final Displayable target;

    ShowTargetThread(AccountSession form, Displayable target) {
        this.target = target;
    }

    public final void run() {
        if (target instanceof Window) {
            Window window = (Window) target;
            MidletMain.setCurrentWindow(window.screen);
        } else {
            Session session = (Session) target;
            MidletMain.setCurrentWindow(session.account);
        }
    }

}
