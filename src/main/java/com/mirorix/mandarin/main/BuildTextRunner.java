/*
 * Appends the text of the selected message in the current chat to the list's shared buffer, then
 * logs the buffer. Each line part is either a String, appended as is, or an OptionEntry, whose
 * first label is appended instead.
 */
package com.mirorix.mandarin.main;

import java.util.Vector;

import unnamed.ChatView;
import unnamed.ChatMessage;
import unnamed.OptionEntry;

final class BuildTextRunner extends Thread
{
	private final MessageListFrame list;
	
	BuildTextRunner(MessageListFrame list)
	{
		this.list = list;
	}
	
	public final void run()
	{
		ChatView chatView;
		// Stops when no chat is current or the current chat holds no messages; the assignment
		// keeps the chat for the steps below.
		if (list.currentIndex >= 0 && !(chatView = (ChatView) list.chats.elementAt(list.currentIndex)).messages.isEmpty())
		{
			// A selected index of -1 means no message is chosen, so nothing is appended.
			if (chatView.selectedIndex != -1)
			{
				final Vector parts = ((ChatMessage) chatView.messages.elementAt(chatView.selectedIndex)).lines;
				for (int i = 0; i < parts.size(); i++)
				{
					if (parts.elementAt(i) instanceof String)
					{
						// Parts are appended onto the existing buffer, so each run adds to the
						// text already there.
						list.buffer = new StringBuffer().append(list.buffer).append((String)parts.elementAt(i)).toString();
					}
					else
					{
						list.buffer = new StringBuffer().append(list.buffer).append(((OptionEntry)parts.elementAt(i)).labels[0]).toString();
					}
				}
				Log.print(list.buffer);
			}
		}
	}
}
