/*
 * Reads nine options from the settings frame through its static accessors and passes them, with a
 * final true, to StatusBar.setIcons.
 */
package com.mirorix.mandarin.main;

final class SettingsApplier extends Thread
{
	/**
	 * Read again on each run, so the current options are used.
	 */
	private final SettingsFrame frame;
	
	SettingsApplier(SettingsFrame frame)
	{
		this.frame = frame;
	}
	
	public final void run()
	{
		// Gives the nine rows of the settings menu their icons.
		StatusBar.setIcons(SettingsFrame.getFirstOption(frame), SettingsFrame.getSecondOption(frame), SettingsFrame.getThirdOption(frame), SettingsFrame.getFourthOption(frame), SettingsFrame.getFifthOption(frame), SettingsFrame.getSixthOption(frame), SettingsFrame.getSeventhOption(frame), SettingsFrame.getEighthOption(frame), SettingsFrame.getNinthOption(frame), true);
	}
}
