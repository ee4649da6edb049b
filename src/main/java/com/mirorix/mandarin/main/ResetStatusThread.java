package com.mirorix.mandarin.main;


/**
 * #ResetStatusThread.java
 * <br/><br/>
 * This class hides the full screen progress of the buddy list window
 */

final class ResetStatusThread extends Thread {

    private final SelfRemoveThread owner;

    ResetStatusThread(SelfRemoveThread owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Full screen progress disabling
        SelfRemoveThread.getFrame(owner).offscreen = null;
        // Reshowing window
        SelfRemoveThread.getFrame(owner).screen.repaint();
    }
}
