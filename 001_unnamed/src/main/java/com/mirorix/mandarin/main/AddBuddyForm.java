package com.mirorix.mandarin.main;

import java.util.Vector;

import unnamed.ComboItem;
import unnamed.ContainerListener;
import unnamed.ItemListener;
import unnamed.Localization;
import unnamed.Menu;
import unnamed.Panel;
import unnamed.Screen;
import unnamed.TextComponent;
import unnamed.TextField;
import unnamed.TreeNode;

public final class AddBuddyForm extends Screen {

    public TextField uinField = null;
    public TextField nickField = null;
    public ItemListener groupChoice = null;
    public Vector groups = null;

    public AddBuddyForm() {
        super(MidletMain.screen);
        // Loading groups
        groups = MainFrame.getGroups();
        // Creating main menu
        Menu menu = new Menu(0, -1, -1, -1);
        menu.fontSize = 80;
        TreeNode backItem = new TreeNode(Localization.getString("BACK_ITEM"));
        backItem.listener = new BackToMainListener(this);
        menu.addItem(backItem);
        if (!groups.isEmpty() && MidletMain.statusId != -1) {
            TreeNode addItem = new TreeNode(Localization.getString("ADD_ITEM"));
            addItem.listener = new AddListener(this);
            menu.addRight(addItem);
        }
        setMenu(menu);
        menu.layout();
        // Creating panel
        int panelHeight = -menu.height;
        Panel panel = new Panel(0, 0, -1, panelHeight, new ContainerListener());
        panel.visible = true;
        panel.setSelected(true);
        if (!groups.isEmpty() && MidletMain.statusId != -1) {
            TextComponent uinText = new TextComponent(0, 0, -1, -1);
            uinText.text = Localization.getString("UIN_FIELD") + ":";
            uinField = new TextField(0, 0, -1, -1);
            uinField.constraints = 2;
            uinField.title = Localization.getString("UIN_FIELD");
            uinField.dirty = true;
            uinField.setEnabled(true);
            TextComponent nickText = new TextComponent(0, 0, -1, -1);
            nickText.text = Localization.getString("NICK_FIELD") + ":";
            nickField = new TextField(0, 0, -1, -1);
            nickField.dirty = true;
            TextComponent groupText = new TextComponent(0, 0, -1, -1);
            groupText.text = Localization.getString("GROUP_RADIO") + ":";

            panel.addChild(uinText);
            panel.addChild(uinField);
            panel.addChild(nickText);
            panel.addChild(nickField);
            panel.addChild(groupText);
            groupChoice = new ItemListener();
            ComboItem item;
            UpdateTask group;
            for (int i = 0; i < groups.size(); i++) {
                item = new ComboItem(0, -1, -1, -1);
                item.setVisited(true);
                group = (UpdateTask) groups.elementAt(i);
                item.setText(group.groupName);
                groupChoice.add(item);
                panel.addChild(item);
            }
            // Setting first group to be selected
            groupChoice.select(0);
        } else {
            TextComponent warnText = new TextComponent(0, 0, -1, -1);
            if (MidletMain.statusId != -1) {
                warnText.text = Localization.getString("WARN_NO_GROUPS");
            } else {
                warnText.text = Localization.getString("WARN_NOT_CONNECTED");

            }
            panel.addChild(warnText);
        }
        setRoot(panel);
    }

}
