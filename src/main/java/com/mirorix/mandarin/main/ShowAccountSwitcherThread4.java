package com.mirorix.mandarin.main;

/**
 * #ShowAccountSwitcherThread4.java
 * <br/><br/>
 * This class assigns to be run when you want to display AccountSwitcher screen
 */

final class ShowAccountSwitcherThread4 extends Thread {

    /**
     * The argument is not kept. run() always shows MidletMain.accountSwitcherFrame.
     */
    ShowAccountSwitcherThread4(AccountSwitcherFrame accountSwitcherFrame) {
        super();
    }

    @Override
    public final void run() {
        MidletMain.setCurrentWindow(MidletMain.accountSwitcherFrame);
    }
}
