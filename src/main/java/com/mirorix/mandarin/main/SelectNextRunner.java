/*
 * Moves the list to the next chat, wrapping from the last one to index 0, then refreshes its items
 * and repaints.
 */
package com.mirorix.mandarin.main;

final class SelectNextRunner extends Thread
{
	private final MessageListFrame list;
	
	SelectNextRunner(MessageListFrame list)
	{
		this.list = list;
	}
	
	public final void run()
	{
		int nextIndex = -1;
		if(list.currentIndex + 1 < list.chats.size())
			nextIndex = list.currentIndex + 1;
		else if(list.chats.size() > 1)
			nextIndex = 0;
		// nextIndex stays -1 only when no later chat exists and there is at most one chat, e.g. a
		// single chat at index 0.
		if(nextIndex != -1)
		{
			if(list.currentIndex + 1 < list.chats.size())
				list.currentIndex ++;
			else
				list.currentIndex = 0;
			list.refreshItems();
			list.screen.repaint();
		}
	}
}
