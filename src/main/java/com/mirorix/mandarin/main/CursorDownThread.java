/*
 * Increments the owner's selectedIndex, then calls update() before repainting its canvas.
 */
package com.mirorix.mandarin.main;

final class CursorDownThread extends Thread
{

	private final ListScreen owner;

	CursorDownThread(ListScreen owner)
	{
		this.owner = owner;
	}

	public final void run()
	{
		owner.selectedIndex++;
		owner.update();
		owner.canvas.repaint();
	}

}
