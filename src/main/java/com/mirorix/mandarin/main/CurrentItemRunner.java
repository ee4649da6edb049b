/*
 * Runs the action of the item selected in the navigation controller's item list, on its own
 * thread.
 */
package com.mirorix.mandarin.main;

import unnamed.TreeNode;

final class CurrentItemRunner
        extends Thread {

    private final NavigationController navigation;

    CurrentItemRunner(NavigationController navigation) {
        this.navigation = navigation;
    }

    public final void run() {
        // An index of -1 or past the end runs nothing, so with 3 items only 0, 1 and 2 pass.
        if (navigation.itemList.selectedIndex >= 0 && navigation.itemList.selectedIndex < navigation.itemList.items.size()) {
            TreeNode item = (TreeNode) navigation.itemList.items.elementAt(navigation.itemList.selectedIndex);
            item.action.run();
        }
    }

}
