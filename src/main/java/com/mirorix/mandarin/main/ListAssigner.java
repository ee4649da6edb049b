/*
 * When run, assigns the selector's current data to the target of the given window link.
 */
package com.mirorix.mandarin.main;

import unnamed.WindowLink;

final class ListAssigner extends Thread
{
	private final StateSelector owner;
	private final WindowLink window;
	
	ListAssigner(StateSelector owner, WindowLink window)
	{
		this.owner = owner;
		this.window = window;
	}
	
	public final void run()
	{
		window.target.data = owner.data;
	}
}
