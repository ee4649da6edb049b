/*
 * Builds a read-only screen for one task: a bordered, focusable name label and a localized state
 * label, with a Back item.
 */
package com.mirorix.mandarin.main;

import unnamed.Label;
import unnamed.Localization;
import unnamed.Panel;
import unnamed.Screen;
import unnamed.Task;

/**
 * The detail of one task: its name and state. Back returns to the root screen.
 */
public final class ItemForm extends Screen {

    public ItemForm(final Screen rootScreen, Task task) {
        super(MidletMain.screen);
        menuEffect = MidletMain.menuEffect;
        // Back shows rootScreen, which the anonymous thread captures from the final parameter.
        setMenu(menuItem("BACK_ITEM", new Thread() {
            public void run() {
                MidletMain.setCurrentWindow(rootScreen);
            }
        }), null);
        Panel body = newPanel();
        Label nameLabel = new Label(0, 0, -1, -1);
        nameLabel.text = task.name;
        nameLabel.focusable = true;
        nameLabel.setBordered(true);
        body.add(nameLabel);
        Label stateLabel = new Label(0, 0, -1, -1);
        // Finished is checked first, then cancelled, then failed, so a task both cancelled and
        // failed shows TASK_CANCELLED.
        stateLabel.text = Localization.getString(task.finished ? "TASK_FINISHED"
                : task.cancelled ? "TASK_CANCELLED" : task.failed ? "TASK_FAILED" : "TASK_ACTIVE");
        body.add(stateLabel);
        setContent(body);
    }
}
