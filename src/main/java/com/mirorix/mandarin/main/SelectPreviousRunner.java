/*
 * Moves the list to the previous chat, wrapping from index 0 to the last one, then refreshes its
 * items and repaints.
 */
package com.mirorix.mandarin.main;

final class SelectPreviousRunner extends Thread
{
	private final MessageListFrame list;
	
	SelectPreviousRunner(MessageListFrame list)
	{
		this.list = list;
	}
	
	public final void run()
	{
		int nextIndex = -1;
		if(list.currentIndex - 1 >= 0)
			nextIndex = list.currentIndex - 1;
		else if(list.chats.size() > 1)
			nextIndex = list.chats.size() - 1;
		// With one chat at index 0, nextIndex stays -1 and nothing changes; with three chats at
		// index 0, the index wraps to 2.
		if(nextIndex != -1)
		{
			if(list.currentIndex - 1 < 0)
				list.currentIndex = list.chats.size() - 1;
			else
				list.currentIndex --;
			list.refreshItems();
			list.screen.repaint();
		}
	}
}
