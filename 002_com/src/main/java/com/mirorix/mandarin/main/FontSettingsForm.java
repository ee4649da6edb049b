package com.mirorix.mandarin.main;

import unnamed.Container2;
import unnamed.Fonts;
import unnamed.Label;
import unnamed.ListLayout;
import unnamed.Localization;
import unnamed.MenuBar;
import unnamed.MenuItem;
import unnamed.Pane;
import unnamed.RadioButton;
import unnamed.RadioGroup;

public final class FontSettingsForm extends Container2
{
	public RadioGroup fontList = null;

	public FontSettingsForm()
	{
		super(MidletMain.screen);
		final MenuBar menu = new MenuBar(0, -1, -1, -1);
		effect = MidletMain.menuEffect;
		menu.widthPercent = 80;
		final MenuItem backItem = new MenuItem(Localization.getString("BACK_ITEM"));
		backItem.action = new FontBackAction(this);
		menu.setLeftItem(backItem);
		final MenuItem saveItem = new MenuItem(Localization.getString("SAVE_ITEM"));
		saveItem.action = new FontSaveAction(this);
		menu.setRightItem(saveItem);
		setMenuBar(menu);
		// The layout must be updated first, because the pane's height is taken from the menu
		// height.
		menu.updateLayout();
		final Pane container = new Pane(0, 0, -1, -menu.height, new ListLayout());
		container.focusable = true;
		container.setActive(true);
		final Label fontLabel = new Label(0, 0, -1, -1);
		fontLabel.text = Localization.getString("SELECT_FONT_LABEL") + ":";
		fontLabel.highlighted = true;
		container.add(fontLabel);
		fontList = new RadioGroup();
		final String fontNames[] = Fonts.getNames();
		// Index -1 stands for the system font
		for (int i = -1; i < fontNames.length; i++)
		{
			ErrorLog.write("Font " + i + " = " + (i == -1 ? "System" : fontNames[i]));
			final RadioButton item = new RadioButton(0, 0, -1, -1);
			item.enabled = true;
			item.text = (i == -1 ? "System" : fontNames[i]);
			fontList.add(item);
			container.add(item);
			if (item.text.equals(MidletMain.getText(MidletMain.iniSettings, "font", "Font")))
			{
				// Button positions are shifted by one, because System sits at position 0.
				fontList.setSelected(i + 1);
			}
			if (i == -1)
			{
				// Only the System entry gets a border.
				item.setBordered(true);
			}
		}
		ErrorLog.write("Fonts setted up");
		setPane(container);
	}
}
