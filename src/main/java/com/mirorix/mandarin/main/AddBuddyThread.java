/*
 * Switches the display to mainFrame, sends the form's UIN, selected group and encoded nickname
 * through sendAddItem, then requests the roster. An IOException is reported to both logs.
 */
package com.mirorix.mandarin.main;

import java.io.IOException;

import unnamed.IdGenerator;
import unnamed.Localization;
import unnamed.TextBlock;
import unnamed.FadeScreen;

final class AddBuddyThread extends Thread
{

	private final AddBuddyForm form;

	AddBuddyThread(AddBuddyForm form)
	{
		this.form = form;
	}

	public final void run()
	{
		try
		{
			StatusLog.print(Localization.getString("ADDING_BUDDY"));
			MidletMain.screen.setScreen(MidletMain.mainFrame);
			// The selected index of groupChoice must line up with form.groups, whose element is
			// cast to ContactItem to read its groupId.
			TextBlock.sendAddItem(MidletMain.session, form.uinField.text.getBytes(), ((ContactItem) form.groups.elementAt(form.groupChoice.getSelectedIndex())).groupId, IdGenerator.next(), 0, true, FadeScreen.encodeString(form.nickField.text, true));
			TextBlock.sendRosterRequest(MidletMain.session);
		}
		catch(IOException e)
		{
			StatusLog.print(Localization.getString("ERR_IO_EXCEPTION"));
			Log.printError(Localization.getString("ERR_IO_EXCEPTION"), true);
		}
	}

}
