/*
 * Builds a screen for editing the GMT offset and daylight-saving flag kept in the TimeZone section
 * of MidletMain.iniSettings. Both controls start from stored integers. The soft menu offers Back
 * and Save actions, and each is constructed with this screen.
 */
package com.mirorix.mandarin.main;

import unnamed.CheckBox;
import unnamed.ContainerListener;
import unnamed.Localization;
import unnamed.Panel;
import unnamed.Screen;
import unnamed.SoftMenu;
import unnamed.TextComponent;
import unnamed.TextField;
import unnamed.TreeNode;

public final class TimeZoneSettingsScreen extends Screen
{

	public TextField gmtOffsetField = null;
	public CheckBox daylightSavingCheck = null;

	public TimeZoneSettingsScreen()
	{
		super(MidletMain.screen);
		SoftMenu menu = new SoftMenu(0, -1, -1, -1);
		menu.popupWidth = 80;
		TreeNode backItem = new TreeNode(Localization.getString("BACK_ITEM"));
		// Back uses ReturnMainFrameThread rather than an action specific to this screen.
		backItem.action = new ReturnMainFrameThread(this);
		menu.setLeftItem(backItem);
		TreeNode saveItem = new TreeNode(Localization.getString("SAVE_ITEM"));
		saveItem.action = new TimeZoneSaveThread(this);
		menu.setRightItem(saveItem);
		setMenu(menu);
		menu.pack();
		// The panel height comes from menu.height, so pack() has to run first.
		Panel panel = new Panel(0, 0, -1, -menu.height, new ContainerListener());
		panel.focusable = true;
		panel.setSelected(true);
		TextComponent gmtOffsetLabel = new TextComponent(0, 0, -1, -1);
		gmtOffsetLabel.text = Localization.getString("GMTOFFSET_FIELD") + ":";
		this.gmtOffsetField = new TextField(0, 0, -1, -1);
		// The MIDP NUMERIC constraint limits input to an integer, so the text can hold a value
		// such as -5 but no fraction.
		this.gmtOffsetField.constraints = javax.microedition.lcdui.TextField.NUMERIC;
		this.gmtOffsetField.title = Localization.getString("GMTOFFSET_FIELD");
		this.gmtOffsetField.focusable = true;
		this.gmtOffsetField.setBordered(true);
		// The stored GMTOffset integer is shown as decimal text, so 3 becomes "3".
		this.gmtOffsetField.text = String.valueOf(MidletMain.getInteger(MidletMain.iniSettings, "GMTOffset", "TimeZone"));
		daylightSavingCheck = new CheckBox(0, 0, -1, -1);
		daylightSavingCheck.focusable = true;
		daylightSavingCheck.text = Localization.getString("DAYLIGHTSAVING_CHECK");
		// Only a stored value of exactly 1 checks the box, and 0, 2 or any other value leaves it
		// cleared.
		daylightSavingCheck.checked = (MidletMain.getInteger(MidletMain.iniSettings, "DayLightSaving", "TimeZone") == 1);
		panel.add(gmtOffsetLabel);
		panel.add(this.gmtOffsetField);
		panel.add(daylightSavingCheck);
		setContent(panel);
	}

}
