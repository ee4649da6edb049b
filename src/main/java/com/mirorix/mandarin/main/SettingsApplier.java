package com.mirorix.mandarin.main;

final class SettingsApplier extends Thread
{
	private final SettingsFrame settings;
	
	SettingsApplier(SettingsFrame settings)
	{
		this.settings = settings;
	}
	
	public final void run()
	{
		// Hands the nine settings options to the status bar, in order, with a trailing true.
		StatusBar.apply(SettingsFrame.getFirstOption(settings), SettingsFrame.getSecondOption(settings), SettingsFrame.getThirdOption(settings), SettingsFrame.getFourthOption(settings), SettingsFrame.getFifthOption(settings), SettingsFrame.getSixthOption(settings), SettingsFrame.getSeventhOption(settings), SettingsFrame.getEighthOption(settings), SettingsFrame.getNinthOption(settings), true);
	}
}
