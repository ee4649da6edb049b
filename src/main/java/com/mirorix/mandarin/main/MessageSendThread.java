/*
 * Sends the buddy's name, group and item ids with the encoded text through sendUpdateItem, then
 * requests the roster. Last, it removes the given entry from the chat and repaints.
 */
package com.mirorix.mandarin.main;

import java.io.IOException;

import unnamed.ChatItem;
import unnamed.FadeScreen;
import unnamed.TextBlock;

final class MessageSendThread extends Thread
{


	private final String text;

	private final ChatItem entry;

	private final ChatFrame owner;

	MessageSendThread(ChatFrame owner, String text, ChatItem entry)
	{
		this.owner = owner;
		this.text = text;
		this.entry = entry;
	}

	@Override
	public final void run()
	{
		try
		{
			TextBlock.sendUpdateItem(MidletMain.session, owner.buddy.itemName.getBytes(), owner.buddy.groupId, owner.buddy.itemId, 0, true, FadeScreen.encodeString(text, true));
			TextBlock.sendRosterRequest(MidletMain.session);
			// Removal runs only after both sends return, so on IOException the entry stays in
			// owner.elements.
			owner.elements.removeElement(entry);
			owner.canvas.repaint();
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
	}

}
