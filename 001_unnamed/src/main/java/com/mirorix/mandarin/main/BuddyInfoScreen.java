package com.mirorix.mandarin.main;

import unnamed.ContainerListener;
import unnamed.Language;
import unnamed.Panel;
import unnamed.Screen;
import unnamed.SoftMenu;
import unnamed.TextComponent;
import unnamed.TextField;
import unnamed.TreeNode;

public final class BuddyInfoScreen extends Screen
{

	public TextField nameField = null;

	public BuddyInfoScreen(UpdateTask profile)
	{
		super(MidletMain.screen);
		SoftMenu menu = new SoftMenu(0, -1, -1, -1);
		menu.size = 80;
		TreeNode optionsBackItem = new TreeNode(((Language.getString("BACK_ITEM"))));
		optionsBackItem.action = new ScreenShowThread(this);
		menu.setLeftItem(optionsBackItem);
		if(MidletMain.statusId != -1)
		{
			TreeNode updateItem = new TreeNode(((Language.getString("UPDATE_ITEM"))));
			updateItem.action = new UpdateThread(this, profile);
			menu.setRightItem(updateItem);
		}
		setMenu(menu);
		// Must run before menu.height is read for the panel height below.
		menu.updateSize();
		Panel buttonsPanel = new Panel(0, 0, -1, -menu.height, new ContainerListener());
		buttonsPanel.visible = true;
		buttonsPanel.setSelected(true);
		if(MidletMain.statusId != -1)
		{
			TextComponent nameLabel = new TextComponent(0, 0, -1, -1);

			nameLabel.text = ((Language.getString("ITEM_NAME_FIELD"))) + ":";
			this.nameField = new TextField(0, 0, -1, -1);

			// Only built when statusId is not -1, so nameField stays null otherwise; the update
			// item is created under the same condition.
			this.nameField.dirty = true;
			this.nameField.setEnabled(true);
			buttonsPanel.addChild(nameLabel);
			buttonsPanel.addChild(this.nameField);
		}
		else
		{
			TextComponent notconnText = new TextComponent(0, 0, -1, -1);

			notconnText.text = ((Language.getString("WARN_NOT_CONNECTED")));
			buttonsPanel.addChild(notconnText);
		}
		setContent(buttonsPanel);
	}

}
