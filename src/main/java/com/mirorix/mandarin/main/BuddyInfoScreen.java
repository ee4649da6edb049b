/*
 * Builds a contact screen with a back action that runs ScreenShowThread. While MidletMain.statusId
 * is not -1, it adds an update action and an editable, bordered name field. Otherwise it shows
 * only the WARN_NOT_CONNECTED text.
 */
package com.mirorix.mandarin.main;

import unnamed.ContainerListener;
import unnamed.Localization;
import unnamed.Panel;
import unnamed.SoftMenu;
import unnamed.TextComponent;
import unnamed.TextField;
import unnamed.TreeNode;

public final class BuddyInfoScreen extends AccountSession
{

	public BuddyInfoScreen(ContactItem item)
	{
		super(MidletMain.screen);
		SoftMenu menu = new SoftMenu(0, -1, -1, -1);
		menu.popupWidth = 80;
		TreeNode backItem = new TreeNode(Localization.getString("BACK_ITEM"));
		backItem.action = new ScreenShowThread(this);
		menu.setLeftItem(backItem);
		if(MidletMain.statusId != -1)
		{
			TreeNode updateItem = new TreeNode(Localization.getString("UPDATE_ITEM"));
			// The item passed in is handed only to this update thread, together with the screen
			// and account; the screen keeps no reference of its own.
			updateItem.action = new ContactUpdateThread(this, item, MidletMain.account);
			menu.setRightItem(updateItem);
		}
		setMenu(menu);
		// Must run before menu.height is read for the panel height below.
		menu.pack();
		Panel panel = new Panel(0, 0, -1, -menu.height, new ContainerListener());
		panel.focusable = true;
		panel.setSelected(true);
		if(MidletMain.statusId != -1)
		{
			TextComponent nameLabel = new TextComponent(0, 0, -1, -1);

			nameLabel.text = Localization.getString("ITEM_NAME_FIELD") + ":";
			// nameField is not declared in this class, so it comes from AccountSession. It is left
			// without text rather than filled from the item.
			this.nameField = new TextField(0, 0, -1, -1);

			// Only built when statusId is not -1, so nameField stays null otherwise; the update
			// item is created under the same condition.
			this.nameField.focusable = true;
			this.nameField.setBordered(true);
			panel.add(nameLabel);
			panel.add(this.nameField);
		}
		else
		{
			TextComponent warnText = new TextComponent(0, 0, -1, -1);

			warnText.text = Localization.getString("WARN_NOT_CONNECTED");
			panel.add(warnText);
		}
		setContent(panel);
	}

}
