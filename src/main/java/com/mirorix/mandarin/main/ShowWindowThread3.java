package com.mirorix.mandarin.main;

import unnamed.Task;

final class ShowWindowThread3
        extends Thread {

    private final Task item;

    private final NavigationController navigation;

    ShowWindowThread3(NavigationController navigation, Task item) {
        this.navigation = navigation;
        this.item = item;
    }

    public final void run() {
        {
            System.out.println("Showed");
            // Every run builds a new ItemForm and stores it in navigation.currentItemForm before
            // showing it.
            navigation.currentItemForm = new ItemForm(navigation.rootScreen, item);
            MidletMain.setCurrentWindow(navigation.currentItemForm);
        }
    }

}
