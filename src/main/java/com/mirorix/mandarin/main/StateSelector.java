package com.mirorix.mandarin.main;

import unnamed.Window;

/**
 * The privacy choice of an account (data): state 0 visible to all, 1 visible to the contact list
 * only, 2 invisible to all. applyState() stores and sends the chosen privacy mode.
 */
public final class StateSelector {

    /** ICQ privacy modes by state: allow all, allow the contact list, block all. */
    private static final int[] MODES = {1, 5, 2};

    public Object data = null;
    private byte state = 0;

    public StateSelector(Object data) {
        this.data = data;
    }

    static void setState(StateSelector owner, byte state) {
        owner.state = state;
    }

    public final void applyState() {
        Window account = (Window) data;
        account.privacyMode = MODES[state];
        MidletMain.saveStatusSettings(account, account.xStatusId, account.privacyMode, account.privacyItemId);
        account.screen.repaint();
    }
}
