/*
 * Opens the text editor for the current chat. It titles the editor with the contact's title and
 * fills it from the list buffer when buffering is on. It also loads the contact's saved text when
 * restoreText is set, then attaches a command listener and shows the editor.
 */
package com.mirorix.mandarin.main;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import unnamed.ChatView;
import unnamed.TextEditor;

final class ScreenShowRunner extends Thread
		implements ChatWriter
{
	private final TextEditor editor;
	private final MessageListFrame list;

	ScreenShowRunner(MessageListFrame list, TextEditor editor)
	{
		this.list = list;
		this.editor = editor;
	}

	public final void run()
	{
		// Does nothing when no chat is current or the editor's maximum size is zero.
		if (list.currentIndex >= 0 && editor.getMaxSize() != 0)
		{
			// Read before setCurrent replaces it, so the listener can return to this screen.
			final Displayable previousScreen = Display.getDisplay(MidletMain.midletMain).getCurrent();
			final ChatView chatView = (ChatView) list.chats.elementAt(list.currentIndex);
			editor.getTextBox().setTitle(chatView.contact.getTitle());
			if (list.buffering)
			{
				editor.getTextBox().setString(list.buffer);
			}
			if (MidletMain.restoreText)
			{
				editor.setContent(chatView.contact.getText(), true);
			}
			editor.getTextBox().setCommandListener(new EditorCommandListener(this, chatView, previousScreen));
			Display.getDisplay(MidletMain.midletMain).setCurrent(editor.getTextBox());
		}
	}

	// Gives other classes of the package access to the editor
	static TextEditor getEditor(ScreenShowRunner runner)
	{
		return runner.editor;
	}
}
