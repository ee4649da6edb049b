/*
 * Builds a settings screen whose checkboxes and theme list are preloaded from the Appearance and
 * Themes sections of MidletMain.iniSettings. A soft menu holds Back and Save actions, and each is
 * constructed with this screen. The controls are kept in public fields, along with the themes
 * ItemListener that groups the theme ComboItems.
 */
package com.mirorix.mandarin.main;

import unnamed.CheckBox;
import unnamed.ComboItem;
import unnamed.ContainerListener;
import unnamed.ItemListener;
import unnamed.Localization;
import unnamed.Panel;
import unnamed.Screen;
import unnamed.SoftMenu;
import unnamed.TextComponent;
import unnamed.TreeNode;

public final class AppearanceSettingsScreen extends Screen
{

	/**
	 * Groups the theme ComboItems, so its selected index is the position of a theme in the Themes
	 * section list.
	 */
	public ItemListener themes = null;
	public CheckBox sortByStatusCheck = null;
	public CheckBox sortByNameCheck = null;
	public CheckBox showMainDirCheck = null;
	public CheckBox scrollToLastCheck = null;
	public CheckBox expandCheck = null;
	public CheckBox hideGroupsCheck = null;
	public CheckBox hideOfflineCheck = null;

	public AppearanceSettingsScreen()
	{
		super(MidletMain.screen);
		SoftMenu menu = new SoftMenu(0, -1, -1, -1);
		menu.popupWidth = 80;
		TreeNode backItem = new TreeNode(Localization.getString("BACK_ITEM"));
		backItem.action = new AppearanceBackThread(this);
		menu.setLeftItem(backItem);
		TreeNode saveItem = new TreeNode(Localization.getString("SAVE_ITEM"));
		saveItem.action = new AppearanceSaveThread(this);
		menu.setRightItem(saveItem);
		setMenu(menu);
		// pack() runs before the panel is built, because the panel's height argument is the
		// negated menu height.
		menu.pack();
		Panel panel = new Panel(0, 0, -1, -menu.height, new ContainerListener());
		panel.focusable = true;
		panel.setSelected(true);
		TextComponent themesLabel = new TextComponent(0, 0, -1, -1);
		themesLabel.text = Localization.getString("SELECT_THEME_LABEL") + ":";
		TextComponent optionsLabel = new TextComponent(0, 0, -1, -1);
		optionsLabel.text = Localization.getString("OTHER_OPTIONS_LABEL") + ":";
		sortByStatusCheck = new CheckBox(0, 0, -1, -1);
		sortByStatusCheck.focusable = true;
		// Only this checkbox gets setBordered(true).
		sortByStatusCheck.setBordered(true);
		// The initial state comes from getSelected on key srtByStatus in section Appearance, and
		// the other checkboxes follow the same pattern with their own keys.
		sortByStatusCheck.checked = MidletMain.getSelected(MidletMain.iniSettings, "srtByStatus", "Appearance");
		sortByStatusCheck.text = Localization.getString("SORT_BYSTATUS_CHECK");
		this.sortByNameCheck = new CheckBox(0, 0, -1, -1);
		this.sortByNameCheck.focusable = true;
		this.sortByNameCheck.checked = MidletMain.getSelected(MidletMain.iniSettings, "srtByName", "Appearance");
		this.sortByNameCheck.text = Localization.getString("SORT_BYNAME_CHECK");
		this.showMainDirCheck = new CheckBox(0, 0, -1, -1);
		this.showMainDirCheck.focusable = true;
		this.showMainDirCheck.checked = MidletMain.getSelected(MidletMain.iniSettings, "isShMDir", "Appearance");
		this.showMainDirCheck.text = Localization.getString("SHOW_MDIR_CHECK");
		this.scrollToLastCheck = new CheckBox(0, 0, -1, -1);
		this.scrollToLastCheck.focusable = true;
		this.scrollToLastCheck.checked = MidletMain.getSelected(MidletMain.iniSettings, "isScrToLast", "Appearance");
		this.scrollToLastCheck.text = Localization.getString("SCROLL_TO_LAST_CHECK");
		this.expandCheck = new CheckBox(0, 0, -1, -1);
		this.expandCheck.focusable = true;
		this.expandCheck.checked = MidletMain.getSelected(MidletMain.iniSettings, "isExpand", "Appearance");
		this.expandCheck.text = Localization.getString("IS_EXPAND_CHECK");
		this.hideGroupsCheck = new CheckBox(0, 0, -1, -1);
		this.hideGroupsCheck.focusable = true;
		this.hideGroupsCheck.checked = MidletMain.getSelected(MidletMain.iniSettings, "hideGroups", "Appearance");
		this.hideGroupsCheck.text = Localization.getString("HIDE_GROUPS_CHECK");
		this.hideOfflineCheck = new CheckBox(0, 0, -1, -1);
		this.hideOfflineCheck.focusable = true;
		this.hideOfflineCheck.checked = MidletMain.getSelected(MidletMain.iniSettings, "hideOffline", "Appearance");
		this.hideOfflineCheck.text = Localization.getString("HIDE_OFFLINE_CHECK");

		panel.add(themesLabel);
		this.themes = new ItemListener();
		// Returns the item names of the Themes section, and each name becomes one ComboItem in
		// that order.
		String[] themesList = MidletMain.iniSettings.getSectionItems("Themes");
		// Each ComboItem goes into both themes and the panel, so with three themes they take
		// indexes 0 to 2 of themes in section order.
		for(int i = 0; i < themesList.length; i++)
		{
			// Debug output to standard output for each theme.
			System.out.println("Theme " + i + " = " + themesList[i]);
			ComboItem theme = new ComboItem(0, 0, -1, -1);
			theme.setFocusable(true);
			theme.setText(themesList[i]);
			this.themes.add(theme);
			panel.add(theme);
		}
		System.out.println("Themes setted up");
		// The stored integer is taken as an index into themes, so a stored 1 selects the second
		// name returned by getSectionItems.
		this.themes.setSelected(MidletMain.getInteger(MidletMain.iniSettings, "theme", "Appearance"));
		// The options label comes after the theme list, so the checkboxes follow all ComboItems in
		// the panel.
		panel.add(optionsLabel);
		panel.add(sortByStatusCheck);
		panel.add(sortByNameCheck);
		panel.add(showMainDirCheck);
		panel.add(scrollToLastCheck);
		panel.add(expandCheck);
		panel.add(hideGroupsCheck);
		panel.add(hideOfflineCheck);
		// The panel becomes this screen's content only after all its children have been added.
		setContent(panel);
	}

}
