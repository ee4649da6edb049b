/*
 * Runs the wrapped action only when neither menu side is active and the list is not blocked.
 */
package com.mirorix.mandarin.main;

import unnamed.SoftMenu;

final class RunIfIdleRunner extends Thread
{
	private final SoftMenu menu;
	private final Thread action;
	private final MessageListFrame list;
	
	RunIfIdleRunner(MessageListFrame list, SoftMenu menu, Thread action)
	{
		this.list = list;
		this.menu = menu;
		this.action = action;
	}
	
	public final void run()
	{
		if (!menu.leftActive && !menu.rightActive && !list.blocked)
		{
			// The action's run() is called directly, so it executes on this thread.
			action.run();
		}
	}
}
