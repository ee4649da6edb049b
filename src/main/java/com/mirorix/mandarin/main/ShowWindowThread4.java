/*
 * Shows the main window of the given account. An IcqAccountRoot shows its buddyFrame, and any
 * other account is cast to GenericAccountRoot to show its frame. The owner argument is not kept.
 */
package com.mirorix.mandarin.main;

import unnamed.AccountRoot;
import unnamed.GenericAccountRoot;
import unnamed.IcqAccountRoot;

/**
 * #ShowWindowThread4.java
 * <br/><br/>
 * This class shows the window of the given account
 */

final class ShowWindowThread4 extends Thread {

    private final AccountRoot target;

    ShowWindowThread4(ChatHistoryScreen owner, AccountRoot target) {
        super();
        this.target = target;
    }

    @Override
    public final void run() {
        if (target instanceof IcqAccountRoot) {
            MidletMain.setCurrentWindow(((IcqAccountRoot) target).buddyFrame);
        } else {
            // Any target that is not an IcqAccountRoot must be a GenericAccountRoot, otherwise
            // this cast throws ClassCastException.
            MidletMain.setCurrentWindow(((GenericAccountRoot) target).frame);
        }
    }
}
