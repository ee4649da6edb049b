/*
 * Removes every task that is finished, cancelled or failed from the window's task list, then
 * redraws the navigation view.
 */
package com.mirorix.mandarin.main;

import unnamed.Task;
import unnamed.TaskList;
import unnamed.Window;

final class FinishedTaskCleaner
        extends Thread {

    private final Window window;

    private final NavigationController navigation;

    FinishedTaskCleaner(NavigationController navigation, Window window) {
        this.navigation = navigation;
        this.window = window;
    }

    public final void run() {
        TaskList tasks = window.taskList;
        // Walks from the last index down, so removing element i never shifts an index still to be
        // visited; an empty list starts at -1 and skips the loop.
        int i = tasks.items.size() - 1;
        while (i >= 0) {
            Task task =
                    (Task) tasks.items.elementAt(i);
            if (task.finished || task.cancelled || task.failed) {
                tasks.items.removeElementAt(i);
            }
            i--;
        }
        navigation.redraw();
    }

}
