/*
 * When sorting by unread is enabled, sorts the list's owner and then updates it.
 */
package com.mirorix.mandarin.main;

final class SortUnreadRunner extends Thread
{
	private final MessageListFrame list;

	SortUnreadRunner(MessageListFrame list)
	{
		this.list = list;
	}

	public final void run()
	{
		if (MidletMain.isSortByUnread)
		{
			list.owner.sort();
			list.owner.update();
		}
	}
}
