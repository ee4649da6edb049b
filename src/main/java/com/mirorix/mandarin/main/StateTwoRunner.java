/*
 * Sets the selector's state to 2, then applies it, so applyState sees the new value.
 */
package com.mirorix.mandarin.main;

final class StateTwoRunner extends Thread
{
	private final StateSelector owner;
	
	StateTwoRunner(StateSelector owner)
	{
		this.owner = owner;
	}
	
	public final void run()
	{
		StateSelector.setState(owner, (byte) 2);
		owner.applyState();
	}
}
