/*
 * Draws one picture as a component that never takes focus and never shows as selected. The picture
 * comes from ImageCache, looked up by imagePath, and is centred in the item's box. It can sit on a
 * ColorScheme.backgroundColor fill and inside a two-line gradient frame when bordered. A negative
 * width or height is turned into a real size on paint, so the owner must be set by then. Every key
 * and pointer method reports the event as handled.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A component that never takes focus. It draws the image looked up by imagePath at its center, with
 * an optional fill and an optional double frame.
 */
public final class PictureItem implements Component
{
	private int x = 0;
	
	private int y = 0;
	
	private int width = 0;
	
	private int height = 0;
	
	private int scaleX = 1;
	
	private int borderWidth = 1;
	
	private boolean sized = false;
	
	public String imagePath = new String();
	
	private boolean hovered = false;
	
	private boolean bordered = false;
	
	private boolean enabled = false;
	
	public boolean filled = false;
	
	private Screen owner = null;
	
	private Thread ownerThread = null;
	
	private Thread scrollThread = null;
	
	private Thread animThread = null;
	
	public PictureItem(int x, int y, int width, int height)
	{
		try
		{
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
		}
		catch (Exception e)
		{
			
		}
	}
	
	public final void paint(Graphics graphics)
	{
		if (!this.sized)
		{
			if (this.width < 0)
			{
				// A width of -1 stretches to the owner's right edge, and any other negative value
				// also takes that many pixels off. For example, an owner 240 wide with x 10 gives
				// 230 for -1 and 225 for -5.
				this.width = this.owner.getWidth() - this.x +
						(this.width == -1 ? 0 : this.width);
			}
			
			if (this.height < 0)
			{
				// A negative height fits the image and both frame lines.
				this.height = ImageCache.getImage(this.imagePath).getHeight() + (this.borderWidth << 1);
				this.sized = true;
			}
		}
		
		if (this.filled)
		{
			graphics.setColor(ColorScheme.backgroundColor);
			graphics.fillRect(this.x, this.y, this.width, this.height);
		}
		
		Image image = ImageCache.getImage(this.imagePath);
		
		// The image is centred in the box: a box 100 wide with a 20-pixel-wide image draws it at x
		// + 40.
		graphics.drawImage(image,
				this.x + this.width / 2 - image.getWidth() / 2,
				this.y + this.height / 2 - image.getHeight() / 2,
				Graphics.LEFT | Graphics.TOP);
		
		if (this.bordered)
		{
			// The outer frame is one border width smaller than the box. The inner frame starts one
			// border width in and is three border widths smaller. With borderWidth 1 and a width
			// of 50, the outer frame is 49 wide and the inner one is 47 wide at x + 1.
			Draw.drawGradientRect(graphics,
					this.x, this.y,
					this.width - this.borderWidth, this.height - this.borderWidth,
					ColorScheme.frameOuterColor, ColorScheme.frameOuterShade);
		}
		
		if (this.bordered)
		{
			Draw.drawGradientRect(graphics,
					this.x + borderWidth, this.y + borderWidth,
					this.width - (this.borderWidth << 1) - this.borderWidth,
					this.height - (this.borderWidth << 1) - this.borderWidth,
					ColorScheme.frameInnerColor, ColorScheme.frameInnerShade);
		}
	}

	/**
	 * This and the other key and pointer methods return true for any key or position.
	 */
	public final boolean handleKey(int keyCode)
	{
		return true;
	}
	
	public final boolean onKeyReleased(int keyCode)
	{
		return true;
	}
	
	public final boolean onKeyRepeated(int keyCode)
	{
		return true;
	}
	
	public final boolean onPointerPressed(int x, int y)
	{
		return true;
	}
	
	public final boolean onPointerDragged(int x, int y)
	{
		return true;
	}
	
	public final boolean onPointerReleased(int x, int y)
	{
		return true;
	}
	
	// * SETTERS
	public final void setOwner(Screen owner)
	{
		this.owner = owner;
	}
	// * END SETTERS
	
	// * GETTERS
	public final int getX()
	{
		return this.x;
	}
	
	public final int getY()
	{
		return this.y;
	}
	
	public final int getWidth()
	{
		return this.width;
	}
	
	public final int getHeight()
	{
		return this.height;
	}
	// * END GETTERS
	
	public final void setX(int x)
	{
		this.x = x;
	}
	
	public final void setY(int y)
	{
		this.y = y;
	}
	
	public final void setWidth(int width)
	{
		this.width = width;
	}
	
	public final void setHeight(int height)
	{
		this.height = height;
	}

	public final boolean isSelected()
	{
		return false;
	}
	
	public final void setSelected(boolean selected)
	{
		this.hovered = false;
	}
	
	public final boolean isBordered()
	{
		return this.bordered;
	}
	
	public final void setBordered(boolean bordered)
	{
		this.bordered = bordered;
	}
	
	public final boolean isFocusable()
	{
		return false;
	}
}
