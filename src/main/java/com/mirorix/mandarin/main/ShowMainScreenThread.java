/*
 * Thread whose run only switches MidletMain.screen to show mainFrame.
 */
package com.mirorix.mandarin.main;

final class ShowMainScreenThread extends Thread
{

	ShowMainScreenThread(ChatFrame owner)
	{
	}

	public final void run()
	{
		MidletMain.screen.setScreen(MidletMain.mainFrame);
	}

}
