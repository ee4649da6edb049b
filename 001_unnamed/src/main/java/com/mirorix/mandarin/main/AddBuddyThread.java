package com.mirorix.mandarin.main;

import java.io.IOException;

import unnamed.IdGenerator;
import unnamed.Language;
import unnamed.NetSender;
import unnamed.StringUtil;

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
			StatusLog.print(((Language.getString("ADDING_BUDDY"))));
			// The main frame is shown before the network call, so the user leaves the form whether
			// or not the send fails.
			MidletMain.screen.showFrame(MidletMain.mainFrame);
			// The group comes from form.groups at the chosen combo index, so both lists must stay
			// in the same order.
			NetSender.addBuddy(form.uinField.text.getBytes(), ((UpdateTask) form.groups.elementAt(form.groupChoice.getSelectedIndex())).groupId, IdGenerator.next(), 0, true, StringUtil.encodeText(form.nickField.text, true));
			NetSender.flush();
		}
		catch(IOException e)
		{
			StatusLog.print(((Language.getString("ERR_IO_EXCEPTION"))));
			Log.printError(((Language.getString("ERR_IO_EXCEPTION"))), true);
		}
	}

}
