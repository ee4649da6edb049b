/*
 * Shows editable text in a framed box, wrapping it at spaces, at newlines and at the box width, or
 * cutting it with an ellipsis when wrap is off. setOwner must run before the first paint. That
 * paint derives a width of -1 from the container and, for a height of -1, switches on autoSize, so
 * each paint sets the height from the text it drew. Keys and pointers change nothing.
 * setSelected(true) opens a platform TextBox with OK and Cancel, and a TextBoxListener gets the
 * field, the box and the screen shown before.
 */
package unnamed;

import com.mirorix.mandarin.main.MidletMain;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;

public final class TextField implements Component
{
	private int left = 0;
	private int top = 0;
	private int width = 0;
	private int height = 0;
	private int padding = 1;
	private int margin = 1;
	private int borderWidth = 1;
	public int maxLength = 2048;
	public int constraints = javax.microedition.lcdui.TextField.ANY;
	public String title = "Title";
	private boolean wrap = true;
	private boolean autoSize = false;
	private boolean shadowed = true;
	public String text = new String();
	private boolean editing = false;
	private boolean bordered = false;
	public boolean focusable = false;
	public Screen container = null;
	private Thread worker = null;
	private Thread pollThread = null;
	private Thread timerThread = null;

	/**
	 * The arguments are not stored: the field starts at 0,0 with width and height -1, so the first
	 * paint derives the width and switches on autoSize.
	 */
	public TextField(int left, int top, int width, int height)
	{
		try
		{
			this.left = 0;
			this.top = 0;
			this.width = -1;
			this.height = -1;
		}
		catch (Exception exception)
		{
		}
	}

	public final void paint(Graphics g)
	{
		// The first paint sets autoSize, so the width is derived only then and is kept afterwards.
		if ( !autoSize )
		{
			if (width < 0)
			{
				width = container.getWidth() - left + (width != -1 ? width : 0);
			}
			if ( height < 0 )
			{
				autoSize = true;
			}
		}

		g.setColor(Theme.background);
		g.fillRect(left, top, width, height);
		g.setColor(Theme.textColor);
		g.setFont(Theme.smallFont);

		String drawn = text;

		{
			int pos = 0;
			int space = 0;
			if ( wrap )
			{
				String line = new String();
				pos = borderWidth + padding + margin;
				for (int i = 0; i < text.length(); ++i)
				{
					line += text.charAt(i);
					if ( text.charAt(i) == ' ' )
					{
						space = line.length();
					}
					
					// A line ends at a newline, at full width or at the last character. It breaks
					// after its last space when one exists, unless it ends at a newline or the last
					// character; without a space, the character that overflowed starts the next line.
					if ( text.charAt(i) == '\n' || 
							g.getFont().stringWidth(line) >= width - ((borderWidth + padding + margin) << 1) || 
							i == text.length() - 1 )
					{
						int keep = (text.charAt(i) == '\n' || i == text.length() - 1) ? 0 : 1;
						if ( space > 0 && keep == 1 )
						{
							drawn = line.substring(0, space);
							line = line.substring(space);
							space = 0;
						}
						else
						{
							drawn = line.substring(0, line.length() - keep);
							line = line.substring(line.length() - keep);
							space = 0;
						}
						g.drawString(drawn, left + borderWidth + padding + margin, top + pos, Graphics.LEFT | Graphics.TOP);
						
						pos += g.getFont().getHeight();
					}
				}
				
				if ( autoSize )
				{
					// pos still at its starting inset means no line was drawn, as with empty text.
					// The height then covers one font line plus a single inset, 12 + 3 = 15 for a
					// 12-pixel font. Otherwise two 12-pixel lines give pos 27 and a height of 27 +
					// 6 = 33, plus defaultGap when shadowed.
					if (pos == borderWidth + padding + margin)
					{
						height = g.getFont().getHeight() + ((borderWidth + padding + margin));
					}
					else
					{
						height = pos + ((borderWidth + padding + margin) << 1);
					}
					if ( shadowed )
					{
						height += Theme.defaultGap;
					}
				}
			}
			else
			{
				if (g.getFont().stringWidth(text) >= width)
				{
					int cut = 0;
					// cut is the longest prefix that fits with "..." inside both insets; when none
					// does, only "..." is drawn.
					for (int i = 0; i < text.length() && g.getFont().stringWidth(text.substring(0, i) + "...") < width - ((borderWidth + padding + margin) << 1); ++i)
					{
						cut = i;
					}
					drawn = text.substring(0, cut) + "...";
				}
				g.drawString(drawn, left + borderWidth + padding + margin, top + borderWidth + padding + margin, Graphics.LEFT | Graphics.TOP);

				if ( autoSize )
				{
					height = g.getFont().getHeight() + ((borderWidth + padding + margin) << 1);
					if ( shadowed )
					{
						height += Theme.defaultGap;
					}
				}
			}
		}

		g.setColor(Theme.borderColor);
		if (bordered)
			Draw.drawGradientRect(g, left, top, width - borderWidth, height - borderWidth, Theme.selectedBorderStart, Theme.selectedBorderEnd);
		// Bordered and not editing picks the selected frame colours, and any other case uses the
		// unselected pair; while editing, a further frame inset by borderWidth and padding
		// follows.
		Draw.drawGradientRect(g, left + borderWidth, top + borderWidth, (width - (borderWidth << 1)) - borderWidth, (height - (borderWidth << 1)) - borderWidth, bordered ? !editing ? Theme.selectedBorderStart : Theme.unselectedBorderStart : Theme.unselectedBorderStart, bordered ? !editing ? Theme.selectedBorderEnd : Theme.unselectedBorderEnd : Theme.unselectedBorderEnd);
		g.setColor(Theme.separatorColor);
		if (editing)
			Draw.drawGradientRect(g, left + borderWidth + padding, top + borderWidth + padding, (width - ((borderWidth + padding) << 1)) - borderWidth, (height - ((borderWidth + padding) << 1)) - borderWidth, Theme.selectedBorderStart, Theme.selectedBorderEnd);
	}

	public final boolean handleKey(int keyCode)
	{
		// Keys and pointers are consumed without effect, and editing starts only through
		// setSelected.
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

	@Override
	public final void setOwner(Screen form)
	{
		container = form;
		// The drop shadow follows the canvas; setOwner before the first paint so autoSize includes
		// the gap.
		shadowed = form.canvas.dropShadow;
	}

	@Override
	public final int getX()
	{
		return left;
	}

	@Override
	public final int getY()
	{
		return top;
	}

	@Override
	public final int getWidth()
	{
		return width;
	}

	@Override
	public final int getHeight()
	{
		return height;
	}

	@Override
	public final void setX(int x)
	{
		left = x;
	}

	@Override
	public final void setY(int y)
	{
		top = y;
	}

	@Override
	public final void setWidth(int width)
	{
		this.width = width;
	}

	public final boolean isSelected()
	{
		return editing;
	}

	public final void setSelected(boolean editing)
	{
		// editing is set before the box is built, and setSelected(false) only clears the flag
		// without changing the display.
		this.editing = editing;
		if ( editing )
		{
			// The TextBox starts with the current text; its constructor throws
			// IllegalArgumentException when maxLength is not positive, or when the text is longer
			// than maxLength or breaks constraints.
			TextBox textBox = new TextBox(title, text, maxLength, constraints);
			// The screen shown before is captured before setCurrent replaces it, and is handed to
			// the listener together with the field and the box.
			Displayable previousDisplay = Display.getDisplay(MidletMain.midletMain).getCurrent();
			Command ok = new Command("OK", Command.OK, 1);
			Command cancel = new Command("Cancel", Command.CANCEL, 1);
			textBox.setCommandListener(new TextBoxListener(this, previousDisplay, textBox));
			textBox.addCommand(ok);
			textBox.addCommand(cancel);
			Display.getDisplay(MidletMain.midletMain).setCurrent(textBox);
		}
	}

	public final boolean isBordered()
	{
		return bordered;
	}

	public final void setBordered(boolean bordered)
	{
		this.bordered = bordered;
	}

	public final boolean isFocusable()
	{
		return focusable;
	}
}
