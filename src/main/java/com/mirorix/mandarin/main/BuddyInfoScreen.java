package com.mirorix.mandarin.main;

import unnamed.ContainerListener;
import unnamed.Localization;
import unnamed.Panel;
import unnamed.Screen;
import unnamed.SoftMenu;
import unnamed.TextComponent;
import unnamed.TextField;
import unnamed.TreeNode;

public final class BuddyInfoScreen extends AccountSession
{

	public BuddyInfoScreen(ContactItem profile)
	{
		super(MidletMain.screen);
		SoftMenu menu = new SoftMenu(0, -1, -1, -1);
		menu.popupWidth = 80;
		TreeNode optionsBackItem = new TreeNode(((Localization.getString("BACK_ITEM"))));
		optionsBackItem.action = new ScreenShowThread(this);
		menu.setLeftItem(optionsBackItem);
		if(MidletMain.statusId != -1)
		{
			TreeNode updateItem = new TreeNode(((Localization.getString("UPDATE_ITEM"))));
			updateItem.action = new ContactUpdateThread(this, profile, MidletMain.account);
			menu.setRightItem(updateItem);
		}
		setMenu(menu);
		// Must run before menu.height is read for the panel height below.
		menu.pack();
		Panel buttonsPanel = new Panel(0, 0, -1, -menu.height, new ContainerListener());
		buttonsPanel.visible = true;
		buttonsPanel.setSelected(true);
		if(MidletMain.statusId != -1)
		{
			TextComponent nameLabel = new TextComponent(0, 0, -1, -1);

			nameLabel.text = ((Localization.getString("ITEM_NAME_FIELD"))) + ":";
			this.nameField = new TextField(0, 0, -1, -1);

			// Only built when statusId is not -1, so nameField stays null otherwise; the update
			// item is created under the same condition.
			this.nameField.dirty = true;
			this.nameField.setBordered(true);
			buttonsPanel.add(nameLabel);
			buttonsPanel.add(this.nameField);
		}
		else
		{
			TextComponent notconnText = new TextComponent(0, 0, -1, -1);

			notconnText.text = ((Localization.getString("WARN_NOT_CONNECTED")));
			buttonsPanel.add(notconnText);
		}
		setContent(buttonsPanel);
	}

}
