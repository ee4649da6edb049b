/*
 * Sets the selector's state to 1, then applies it, so applyState sees the new value.
 */
package com.mirorix.mandarin.main;

final class StateOneRunner extends Thread
{
	private final StateSelector owner;
	
	StateOneRunner(StateSelector owner)
	{
		this.owner = owner;
	}
	
	public final void run()
	{
		StateSelector.setState(owner, (byte) 1);
		owner.applyState();
	}
}
