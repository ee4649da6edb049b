/*
 * Thread whose run only switches MidletMain.screen to show mainFrame.
 */
package com.mirorix.mandarin.main;

final class ShowMainFrameThread2 extends Thread
{

	ShowMainFrameThread2(AddBuddyForm form)
	{

	}

	public final void run()
	{
		MidletMain.screen.setScreen(MidletMain.mainFrame);
	}

}
