/*
 * Builds a font choice screen with a soft menu and a content panel. The menu has a back item on
 * the left and a save item on the right, and both actions receive this form. The panel holds a
 * label plus one combo item per font. Each item is added to the panel for display and to fontList,
 * whose selected position marks the chosen font.
 */
package com.mirorix.mandarin.main;

import unnamed.ComboItem;
import unnamed.ContainerListener;
import unnamed.Fonts;
import unnamed.Label;
import unnamed.ItemListener;
import unnamed.Localization;
import unnamed.Panel;
import unnamed.Screen;
import unnamed.SoftMenu;
import unnamed.TreeNode;

public final class FontSettingsForm extends Screen
{
	public ItemListener fontList = null;

	public FontSettingsForm()
	{
		super(MidletMain.screen);
		final SoftMenu menu = new SoftMenu(0, -1, -1, -1);
		menuEffect = MidletMain.menuEffect;
		menu.popupWidth = 80;
		final TreeNode backItem = new TreeNode(Localization.getString("BACK_ITEM"));
		backItem.action = new FontBackAction(this);
		menu.setLeftItem(backItem);
		final TreeNode saveItem = new TreeNode(Localization.getString("SAVE_ITEM"));
		saveItem.action = new FontSaveAction(this);
		menu.setRightItem(saveItem);
		setMenu(menu);
		// Packing first makes menu.height known before the panel is sized from it.
		menu.pack();
		final Panel container = new Panel(0, 0, -1, -menu.height, new ContainerListener());
		container.focusable = true;
		container.setSelected(true);
		final Label fontLabel = new Label(0, 0, -1, -1);
		fontLabel.text = Localization.getString("SELECT_FONT_LABEL") + ":";
		fontLabel.focusable = true;
		container.add(fontLabel);
		fontList = new ItemListener();
		final String fontNames[] = Fonts.getNames();
		// Index -1 stands for the system font
		for (int i = -1; i < fontNames.length; i++)
		{
			Log.print("Font " + i + " = " + (i == -1 ? "System" : fontNames[i]));
			final ComboItem item = new ComboItem(0, 0, -1, -1);
			item.focusable = true;
			item.text = (i == -1 ? "System" : fontNames[i]);
			fontList.add(item);
			container.add(item);
			// The item whose text matches the stored "font" setting is selected at position i + 1,
			// because the system entry at i = -1 takes position 0, e.g. fontNames[2] sits at
			// position 3.
			if (item.text.equals(MidletMain.getText(MidletMain.iniSettings, "font", "Font")))
			{
				fontList.setSelected(i + 1);
			}
			// Only the first entry, the system font, gets a border.
			if (i == -1)
			{
				item.setBordered(true);
			}
		}
		Log.print("Fonts setted up");
		setContent(container);
	}
}
