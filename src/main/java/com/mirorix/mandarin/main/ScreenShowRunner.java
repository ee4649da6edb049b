package com.mirorix.mandarin.main;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import unnamed.ChatView;
import unnamed.TextEditor;

final class ScreenShowRunner extends Thread
		implements ChatWriter
{
	private final TextEditor screen;
	private final MessageListFrame list;

	ScreenShowRunner(MessageListFrame list, TextEditor screen)
	{
		this.list = list;
		this.screen = screen;
	}

	public final void run()
	{
		// Needs a selected conversation and an editor that can hold text.
		if (list.currentIndex >= 0 && screen.getMaxSize() != 0)
		{
			// The screen shown before the switch is kept so the command listener gets it.
			final Displayable displayable = Display.getDisplay(MidletMain.midletMain).getCurrent();
			final ChatView chatView = (ChatView) list.messages.elementAt(list.currentIndex);
			screen.getTextBox().setTitle(chatView.historyStore.getTitle());
			if (list.buffering)
			{
				// Pre-fills the box with text gathered by earlier copying.
				screen.getTextBox().setString(list.buffer);
			}
			if (MidletMain.restoreText)
			{
				// Restores the conversation's stored draft text when that option is on.
				screen.setContent(chatView.historyStore.getText(), true);
			}
			screen.getTextBox().setCommandListener(new EditorCommandListener(this, chatView, displayable));
			Display.getDisplay(MidletMain.midletMain).setCurrent(screen.getTextBox());
		}
	}

	// Gives other classes of the package access to the editor
	static TextEditor getScreen(ScreenShowRunner runner)
	{
		return runner.screen;
	}
}
