/*
 * Draws a timed cross-fade between two images, one frame per drawFrame call, timing from the first
 * call by the wall clock. Both images must be set before drawing. In reverse mode the new image
 * fills the background and the old one is drawn over it as a centred, scaled overlay; otherwise
 * the roles swap. The owner only supplies the canvas size used for centring.
 */
package unnamed;

import java.util.Date;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Each drawFrame call draws one frame of the change between the two images. It returns true while
 * more frames remain and false on the last one.
 */
public final class FadeTransition implements Transition
{
	private Image imageFrom = null;
	
	private Image imageTo = null;
	
	private long duration = 0;
	
	/**
	 * Zero marks that no run is in progress; the first drawFrame sets it and the final frame
	 * clears it.
	 */
	private long startTime = 0;
	
	private boolean reverse = true;
	
	private KeyMapper owner = null;
	
	public FadeTransition(KeyMapper owner, long duration, boolean reverse)
	{
		this.owner = owner;
		this.duration = duration;
		this.reverse = reverse;
	}
	
	// * SETTERS
	public final void setNewImage(Image image)
	{
		this.imageTo = image;
	}
	
	public final void setOldImage(Image image)
	{
		this.imageFrom = image;
	}
	// * END SETTERS
	
	public final boolean drawFrame(Graphics graphics)
	{
		long now = new Date().getTime();
		
		if (this.startTime == 0)
		{
			this.startTime = now;
		}
		
		int alpha = 0;
		
		int step = 30;
		// Alpha falls from 30 to 0 over three sevenths of duration, which is in milliseconds and
		// must be nonzero because it divides. For example, with duration 700 and 150 ms elapsed,
		// alpha is 30 - 70*150/700 = 15. It never rises above 30 while the clock moves forward.
		alpha = step - (int)((70 * (now - this.startTime)) / this.duration);
		
		if (alpha > 100)
		{
			alpha = 100;
		}
		else if (alpha < 0)
		{
			alpha = 0;
		}
		
		if (this.reverse)
		{
			graphics.drawImage(this.imageTo, 
					0, 0, Graphics.LEFT | Graphics.TOP);
			
			// The arguments run from 70 and 100 at the start to 100 and 0 at the end; with alpha
			// 15 they are 85 and 50.
			Image imageOverlay = Draw.scaleWithAlpha(
					this.imageFrom, 100 - alpha, ((alpha * 100) / step));
			graphics.drawImage(imageOverlay,
					(this.owner.getWidth() / 2) - (imageOverlay.getWidth() / 2),
					(this.owner.getHeight() / 2) - 
							(imageOverlay.getHeight() / 2) - 1,
					Graphics.LEFT | Graphics.TOP);
		}
		else
		{
			graphics.drawImage(this.imageFrom,
					0, 0, Graphics.LEFT | Graphics.TOP);
			
			// Here the arguments run from 100 and 0 at the start to 70 and 100 at the end.
			Image imageOverlay = Draw.scaleWithAlpha(
					this.imageTo, 70 + alpha, 100 - ((alpha * 100) / step));
			
			graphics.drawImage(imageOverlay,
					(this.owner.getWidth() / 2) - (imageOverlay.getWidth() / 2),
					(this.owner.getHeight() / 2) -
							(imageOverlay.getHeight() / 2) - 1,
					Graphics.LEFT | Graphics.TOP);
		}
		
		// Finished: reset for the next run
		if (alpha == 0)
		{
			this.startTime = 0;
			return false;
		}
		
		return true;
	}
}
