/*
 * Draws a fixed-size check box: a background, one or two gradient frames, a checked or unchecked
 * icon and one line of text, cut with an ellipsis when it is too wide. setOwner must run before
 * the first paint. That paint derives a negative width from the owner and a negative height from
 * the font, then keeps both. Keys and pointers are swallowed, so only setSelected(true) flips
 * checked, and the next paint shows the matching icon.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CheckBox implements Component
{
	private int left = 0;
	private int top = 0;
	private int width = 0;
	private int height = 0;
	private int padding = 1;
	private int margin = 1;
	private int border = 1;
	private Thread updateThread = null;
	private Thread pollThread = null;
	private Thread timerThread = null;
	private boolean hasShadow = true;
	public String text = new String();
	public boolean checked = false;
	private boolean pending = false;
	private boolean bordered = false;
	public boolean focusable = false;
	private Screen owner = null;

	/**
	 * The arguments are not stored: the box starts at 0,0 with width and height -1, so the first
	 * paint derives both, and setX, setY and setWidth move or resize it afterwards.
	 */
	public CheckBox(int left, int top, int width, int height)
	{
		this.left = 0;
		this.top = 0;
		this.width = -1;
		this.height = -1;
	}

	@Override
	public final void paint(Graphics g)
	{
		// A negative width means fill to the content edge, shrunk by the value unless it is -1.
		// With content width 240 and left 10, -1 gives 230 and -5 gives 225. setOwner must run first
		// because owner is read here.
		if ( width < 0 )
		{
			width = owner.getWidth() - left + (width == -1 ? 0 : width);
		}
		if ( height < 0 )
		{
			// The font is whatever g holds on entry, because smallFont is set only further down.
			// With a 14-pixel font and the default 1,1,1 insets this gives 14 + 6 = 20, plus
			// defaultGap when shadowed. The result is stored, so later paints reuse it.
			height = g.getFont().getHeight() + ((border + padding + margin) << 1);
			if ( hasShadow )
			{
				height += Theme.defaultGap;
			}
		}
		
		g.setColor(Theme.background);
		g.fillRect(left, top, width, height);
		
		g.setColor(Theme.borderColor);
		if ( bordered )
		{
			Draw.drawGradientRect(g, left, top, width - border, height - border, Theme.selectedBorderStart, Theme.selectedBorderEnd);
		}
		// The inner frame is inset by border and uses the selected colours when bordered and the
		// unselected ones otherwise.
		Draw.drawGradientRect(g, left + border, top + border, width - (border << 1) - border, height - (border << 1) - border, 
				bordered ? Theme.selectedBorderStart : Theme.unselectedBorderStart, 
				bordered ? Theme.selectedBorderEnd : Theme.unselectedBorderEnd);
		g.setColor(Theme.separatorColor);
		
		g.setColor(Theme.textColor);
		g.setFont(Theme.smallFont);
		Image icon = checked ? ImageCache.getImage("/img/check/checked.png") : ImageCache.getImage("/img/check/unchecked.png");
		
		String drawn = text;
		if ( g.getFont().stringWidth(text) >= width )
		{
			int k = 0;
			// k ends at the longest prefix whose width with "..." still fits beside the icon and
			// both insets; if even the empty prefix fails, only "..." is drawn.
			for ( int i = 0 ; i < text.length() && g.getFont().stringWidth(text.substring(0, i) + "...") < width - icon.getWidth() - ((border + padding + margin) << 1); ++i )
			{
				k = i;
			}	
			drawn = text.substring(0, k) + "...";
		}
		
		g.drawImage(icon, left + border + padding + margin, top + (height / 2) - (icon.getHeight() / 2), Graphics.LEFT | Graphics.TOP);
		// The text sits right of the icon, and half of defaultGap is added to its y only when
		// shadowed, matching the extra height.
		g.drawString(drawn, left + icon.getWidth() + border + padding + margin, top + border + padding + margin + (hasShadow ? Theme.defaultGap : 0) / 2, Graphics.LEFT | Graphics.TOP);
	}

	@Override
	public final boolean handleKey(int keyCode)
	{
		// Input events are reported as consumed but change nothing; the box toggles only through
		// setSelected.
		return true;
	}

	@Override
	public final boolean onKeyReleased(int keyCode)
	{
		return true;
	}

	@Override
	public final boolean onKeyRepeated(int keyCode)
	{
		return true;
	}

	@Override
	public final boolean onPointerPressed(int x, int y)
	{
		return true;
	}

	@Override
	public final boolean onPointerDragged(int x, int y)
	{		
		return true;
	}

	@Override
	public final boolean onPointerReleased(int x, int y)
	{
		return true;
	}
	
	@Override
	public final void setOwner(Screen screen)
	{
		owner = screen;
		// The drop shadow follows the canvas, so setOwner before the first paint or the derived
		// height will leave out the gap.
		hasShadow = screen.canvas.dropShadow;
	}

	@Override
	public final int getX()
	{
		return this.left;
	}

	@Override
	public final int getY()
	{
		return this.top;
	}
	
	@Override
	public final int getWidth()
	{
		return this.width;
	}
	
	@Override
	public final int getHeight()
	{
		return this.height;
	}

	@Override
	public final void setX(int x)
	{
		this.left = x;
	}

	@Override
	public final void setY(int y)
	{
		this.top = y;
	}
	
	@Override
	public final void setWidth(int width)
	{
		this.width = width;
	}

	@Override
	public final boolean isSelected()
	{
		return false;
	}

	/**
	 * Always clears pending, but only a confirmed call toggles checked, so setSelected(false)
	 * leaves the state as it was; isSelected reports false either way.
	 */
	public final void setSelected(boolean confirm)
	{
		pending = false;
		if (confirm)
		{
			checked = !checked;
		}
	}
	
	public final boolean isBordered()
	{
		return this.bordered;
	}
	
	public final void setBordered(boolean bordered)
	{
		this.bordered = bordered;
	}
	
	/**
	 * Reports the public focusable flag.
	 */
	public final boolean isFocusable()
	{
		return this.focusable;
	}
}
