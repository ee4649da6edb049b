/*
 * The buffer size is fixed from the owner's size at construction, so render must repaint the panel
 * into the buffer before paint can show any change. paint also records the buffer's top-left
 * screen corner, which getOffsetX and getOffsetY return as the panel's position on screen.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Paints a Panel into an off-screen image that is a percentage of the canvas size, then
 * draws that image centered.
 */
public final class OffscreenView
{
	public Panel view = null;
	
	/**
	 * These are read only in the constructor, so changing the percentages later leaves the buffer
	 * size unchanged.
	 */
	public int widthPercent = 80;
	public int heightPercent = 70;
	private Image buffer = null;
	
	private KeyMapper owner = null;
	
	private int offsetX = 0;
	
	private int offsetY = 0;
	
	public OffscreenView(KeyMapper owner)
	{
		this.owner = owner;
		
		// For example, a 240 by 320 canvas gives a 192 by 224 buffer.
		this.buffer = Image.createImage(
				this.owner.getWidth() * this.widthPercent / 100,
				this.owner.getHeight() * this.heightPercent / 100);
		
		// Add viewport
		this.view = new Panel(0, 0, this.buffer.getWidth(), this.buffer.getHeight(),
				new ContainerListener());
		// The panel's owner is set only if a screen is current when this view is built.
		if (this.owner.currentScreen != null)
		{
			this.view.owner = this.owner.currentScreen;
		}
	}
	
	public final void render()
	{
		this.view.paint(this.buffer.getGraphics());
	}
	
	public final void paint(Graphics graphics)
	{
		this.offsetX = this.owner.getWidth() / 2;
		this.offsetY = this.owner.getHeight() / 2;
		
		graphics.drawImage(this.buffer,
				this.offsetX, this.offsetY,
				Graphics.HCENTER | Graphics.VCENTER);
		
		// The offsets stay 0 until the first paint; after that they hold the top-left corner, for
		// example 24 and 48 for the buffer above.
		this.offsetX = this.offsetX - this.buffer.getWidth() / 2;
		this.offsetY = this.offsetY - this.buffer.getHeight() / 2;
	}
	
	// * GETTERS
	public final int getOffsetX()
	{
		return this.offsetX;
	}
	
	public final int getOffsetY()
	{
		return this.offsetY;
	}
	// * END GETTERS
}
