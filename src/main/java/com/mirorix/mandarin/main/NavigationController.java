/*
 * Lists the tasks of an account's window and keeps its rows in step with account.taskList. The
 * constructor builds a menu with open and remove-finished items and a back item to the account,
 * then fills the list through redraw(). Each row's action shows its task's detail through
 * ShowWindowThread3.
 */
package com.mirorix.mandarin.main;

import unnamed.ItemList;
import unnamed.Localization;
import unnamed.Screen;
import unnamed.Task;
import unnamed.TreeNode;
import unnamed.Window;

/**
 * #NavigationController.java
 * <br/><br/>
 * This class shows the task list of an account; a row opens the task's detail
 */

public final class NavigationController extends Screen {

    public ItemList itemList = null;
    public ItemForm currentItemForm = null;

    /**
     * The screen a task's detail returns to: this list.
     */
    public Screen rootScreen = null;

    /**
     * The window whose taskList supplies the rows; the back item returns to it.
     */
    private final Window account;

    public NavigationController(Window account) {
        super(MidletMain.screen);
        this.account = account;
        rootScreen = this;

        menuEffect = MidletMain.menuEffect;

        TreeNode menuItem = new TreeNode(Localization.getString("MENU_ITEM"));
        menuItem.addChild(menuItem("OPEN_ITEM", new CurrentItemRunner(this)));
        menuItem.addChild(menuItem("REMOVE_FINISHED_ITEM", new FinishedTaskCleaner(this, account)));
        setMenu(menuItem("BACK_ITEM", new WindowSwitchThread(this, account)), menuItem);

        itemList = new ItemList(0, 0, -1, -menu.height);
        itemList.setBordered(true);
        setContent(itemList);

        redraw();
    }

    /**
     * Rebuilds the rows from the account's tasks and repaints.
     */
    public final void redraw() {
        // Rows are rebuilt from scratch each time, so removed tasks vanish and the order follows
        // taskList.
        itemList.items.removeAllElements();
        for (int i = 0; i < account.taskList.items.size(); i++) {
            Task task = (Task) account.taskList.items.elementAt(i);
            TreeNode row = new TreeNode(task.name);
            row.action = new ShowWindowThread3(this, task);
            itemList.addItem(row);
        }
        // Clamps the selection: with 3 rows and index 5 it becomes 2; with no rows it becomes -1
        // and then 0 at the next check.
        if (itemList.selectedIndex >= itemList.items.size()) {
            itemList.selectedIndex = itemList.items.size() - 1;
        }
        if (itemList.selectedIndex < 0) {
            itemList.selectedIndex = 0;
        }
        canvas.repaint();
    }
}
