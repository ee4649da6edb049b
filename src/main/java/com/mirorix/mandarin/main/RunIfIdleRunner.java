package com.mirorix.mandarin.main;

import unnamed.SoftMenu;

final class RunIfIdleRunner extends Thread
{
	private final SoftMenu item;
	private final Thread thread;
	private final MessageListFrame list;
	
	RunIfIdleRunner(MessageListFrame list, SoftMenu item, Thread thread)
	{
		this.list = list;
		this.item = item;
		this.thread = thread;
	}
	
	public final void run()
	{
		// Skipped while a soft key is active or the list is blocked.
		if (!item.leftActive && !item.rightActive && !list.blocked)
		{
			// run() is called directly, so the work happens on this thread.
			thread.run();
		}
	}
}
