/*
 * Removes all messages from the selected conversation of the shared list, then repaints its screen
 * so the emptied view appears.
 */
package com.mirorix.mandarin.main;

import unnamed.ChatView;

final class ClearItemsRunner extends Thread
{
	private final MessageListFrame list;
	
	ClearItemsRunner(MessageListFrame list)
	{
		this.list = list;
	}
	
	public final void run()
	{
		// A negative index means no conversation is selected.
		if (list.currentIndex >= 0)
		{
			final ChatView chatView = (ChatView) list.chats.elementAt(list.currentIndex);
			chatView.messages.removeAllElements();
			list.screen.repaint();
		}
	}
}
