/*
 * Sets the selector's state to 0, then applies it, so applyState sees the new value.
 */
package com.mirorix.mandarin.main;

final class StateZeroRunner extends Thread
{
	private final StateSelector owner;
	
	StateZeroRunner(StateSelector owner)
	{
		this.owner = owner;
	}
	
	public final void run()
	{
		StateSelector.setState(owner, (byte) 0);
		owner.applyState();
	}
}
