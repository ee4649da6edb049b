/*
 * Moves the message list to the next chat, wrapping to index 0 after the last, and refreshes its
 * items, but only when neither side of the soft menu is active.
 */
package com.mirorix.mandarin.main;

import unnamed.SoftMenu;

final class NextIfIdleRunner extends Thread
{
	private final SoftMenu menu;
	private final MessageListFrame list;
	
	NextIfIdleRunner(MessageListFrame list, SoftMenu menu)
	{
		this.list = list;
		this.menu = menu;
	}
	
	public final void run()
	{
		if (!menu.leftActive && !menu.rightActive)
		{
			if(list.currentIndex + 1 < list.chats.size())
				list.currentIndex ++;
			else
				list.currentIndex = 0;
			list.refreshItems();
		}
	}
}
