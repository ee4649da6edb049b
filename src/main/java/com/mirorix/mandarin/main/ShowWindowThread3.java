/*
 * Prints a trace line, builds a new item form for the task over the navigation root screen, stores
 * it in currentItemForm and then shows it.
 */
package com.mirorix.mandarin.main;

import unnamed.Task;

final class ShowWindowThread3
        extends Thread {

    private final Task task;

    private final NavigationController navigation;

    ShowWindowThread3(NavigationController navigation, Task task) {
        this.navigation = navigation;
        this.task = task;
    }

    public final void run() {
        System.out.println("Showed");
        navigation.currentItemForm = new ItemForm(navigation.rootScreen, task);
        MidletMain.setCurrentWindow(navigation.currentItemForm);
    }

}
