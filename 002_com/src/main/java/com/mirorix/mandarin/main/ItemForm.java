package com.mirorix.mandarin.main;

import unnamed.ContainerListener;
import unnamed.Label;
import unnamed.Localization;
import unnamed.Panel;
import unnamed.Screen;
import unnamed.SoftMenu;
import unnamed.Task;
import unnamed.TreeNode;

/**
 * The detail of one task: its name and state. Back returns to the root screen.
 */
public final class ItemForm extends Screen {

    public ItemForm(final Screen rootScreen, Task task) {
        super(MidletMain.screen);
        SoftMenu menu = new SoftMenu(0, -1, -1, -1);
        menuEffect = MidletMain.menuEffect;
        menu.popupWidth = 80;
        TreeNode backItem = new TreeNode(Localization.getString("BACK_ITEM"));
        backItem.action = new Thread() {
            public void run() {
                MidletMain.setCurrentWindow(rootScreen);
            }
        };
        menu.setLeftItem(backItem);
        setMenu(menu);
        menu.pack();
        Panel body = new Panel(0, 0, -1, -menu.height, new ContainerListener());
        body.visible = true;
        body.setSelected(true);
        Label nameLabel = new Label(0, 0, -1, -1);
        nameLabel.text = task.name;
        nameLabel.focusable = true;
        nameLabel.setBordered(true);
        body.add(nameLabel);
        Label stateLabel = new Label(0, 0, -1, -1);
        stateLabel.text = Localization.getString(task.finished ? "TASK_FINISHED"
                : task.cancelled ? "TASK_CANCELLED" : task.failed ? "TASK_FAILED" : "TASK_ACTIVE");
        body.add(stateLabel);
        setContent(body);
    }
}
