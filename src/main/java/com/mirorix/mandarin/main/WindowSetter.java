/*
 * When run, makes the frame of the given window link the program's current window.
 */
package com.mirorix.mandarin.main;

import unnamed.WindowLink;

final class WindowSetter extends Thread
{
	private final WindowLink window;
	
	WindowSetter(StateSelector owner, WindowLink window)
	{
		this.window = window;
	}
	
	public final void run()
	{
		MidletMain.setCurrentWindow(window.frame);
	}
}
