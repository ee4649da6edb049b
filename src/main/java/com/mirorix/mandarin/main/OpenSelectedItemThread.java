package com.mirorix.mandarin.main;

import unnamed.TreeNode;

/**
 * #OpenSelectedItemThread.java
 * <br/><br/>
 * This class runs the action of the selected history list item
 */

final class OpenSelectedItemThread extends Thread {

    private final ChatHistoryScreen owner;

    OpenSelectedItemThread(ChatHistoryScreen owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Guards against selectedIndex being -1 or pointing past the end once items have been
        // removed, for example after clearing history.
        if (owner.historyList.selectedIndex >= 0
                && owner.historyList.selectedIndex < owner.historyList.items.size()) {
            ((TreeNode) owner.historyList.items.elementAt(owner.historyList.selectedIndex)).action.run();
        }
    }
}
