package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Read-only text box; the inset is borderWidth + padding + spacing, which is 3 by default.
 */
public class TextComponent implements Component {
	private int x = 0;
	private int y = 0;
	private int width = 0;
	private int height = 0;
	private int padding;
	private int spacing;
	private int borderWidth;
	public boolean wrapText;
	private boolean autoSize;
	private boolean shadowed;
	public Font font = null;
	public String text;
	private boolean pressed = false;
	private boolean focused = false;
	public boolean focusable = false;
	private Screen container = null;
	private Thread paintThread = null;
	private Thread blinkThread = null;
	private Thread animThread = null;

	public TextComponent(int x, int y, int width, int height) {
		padding = 1;
		spacing = 1;
		borderWidth = 1;
		wrapText = true;
		shadowed = true;
		text = new String();

		try {
			this.x = 0;
			this.y = 0;
			this.width = -1;
			this.height = -1;
		} catch (Exception e) {
		}
	}

	public final void paint(Graphics g) {
		// Negative sizes are resolved on paint, so setOwner must have been called first.
		if (!autoSize) {
			if (width < 0) {
				// Width -1 fills to the container's right edge, and other negatives shrink it
				// further: content 240, x 10, width -5 gives 225.
				width = container.getWidth() - x + (width == (-1) ? 0 : width);
			}

			if (height < 0) {
				// A negative height switches on auto sizing, so height is recomputed from the
				// drawn text on every paint.
				autoSize = true;
			}
		}

		g.setColor(Theme.background);
		g.fillRect(x, y, width, height);
		g.setColor(Theme.textColor);
		g.setFont(font == null ? Theme.smallFont : font);
		String line;
		
		if (wrapText) {
			line = new String();
			int space = 0;
			int pos = borderWidth + padding + spacing;

			for (int i = 0; i < text.length(); i++) {
				line = line.concat(new Character(text.charAt(i)).toString());

				// Remember the last space as a possible line break
				if (text.charAt(i) == ' ') {
					// space is the buffer length up to and including this space, the place to break
					// the line.
					space = line.length();
				}

				if (text.charAt(i) != '\n') {
					int lineWidth = g.getFont().stringWidth(line);

					// A line is emitted once the buffer no longer fits, on a newline, or at the
					// last character.
					if (!(lineWidth < width - ((borderWidth + padding + spacing) << 1)) || (i == text.length() - 1)) {
						;
					} else {
						continue;
					}
				}

				String drawn;
				// The line breaks at the last space unless it ends at a newline or the final
				// character. Without a space, the character that overflowed starts the next line.
				int keep = (text.charAt(i) == '\n' || i == text.length() - 1) ? 0 : 1;
				if ((space > 0) && keep == 1) {
					drawn = line.substring(0, space);
					line = line.substring(space);
					space = 0;
				} else {
					drawn = line.substring(0, line.length() - keep);
					line = line.substring(line.length() - keep);
					space = 0;
				}

				g.drawString(
					drawn,
					x + (borderWidth + padding + spacing),
					y + pos,
					Graphics.LEFT | Graphics.TOP
				);
				// pos advances one font height per emitted line.
				pos += g.getFont().getHeight();
			}

			if (autoSize) {
				// Auto height is the text height plus the inset at the bottom, plus a gap when
				// the owner's canvas has its drop shadow on.
				height = pos + (borderWidth + padding + spacing);

				if (shadowed) {
					height += Theme.defaultGap;
				}
			}
		} else {
			// Without wrapping, the text stays on one line and is cut to end with "..." when too
			// wide.
			if (g.getFont().stringWidth(text) >= width) {
				// Longest prefix that still fits together with the ellipsis
				int cut = 0;

				for (
					int i = 0;
					(i < text.length()) 
						&& (
							g.getFont().stringWidth(text.substring(0, i).concat("...")) 
								< width - ((borderWidth + padding + spacing) << 1)
						);
					i++
				) {
					cut = i;
				}

				line = text.substring(0, cut).concat("...");
			} else {
				line = text;
			}

			g.drawString(
				line,
				x + (borderWidth + padding + spacing),
				y + (borderWidth + padding + spacing),
				Graphics.LEFT | Graphics.TOP
			);

			if (autoSize) {
				height = g.getFont().getHeight() + ((borderWidth + padding + spacing) << 1);

				if (shadowed) {
					height += Theme.defaultGap;
				}
			}
		}

		g.setColor(Theme.borderColor);

		if (focused) {
			// A focused box gets two borders, the second inset by borderWidth.
			Draw.drawGradientRect(
				g,
				x,
				y,
				width - borderWidth,
				height - borderWidth,
				Theme.selectedBorderStart,
				Theme.selectedBorderEnd
			);
		}

		if (focused) {
			Draw.drawGradientRect(
				g,
				x + borderWidth,
				y + borderWidth,
				width - (borderWidth << 1) - borderWidth,
				height - (borderWidth << 1) - borderWidth,
				focused ? Theme.selectedBorderStart : Theme.unselectedBorderStart,
				focused ? Theme.selectedBorderEnd : Theme.unselectedBorderEnd
			);
		}

		g.setColor(Theme.separatorColor);
	}

	public final boolean handleKey(int keyCode) {
		return true;
	}

	public final boolean onKeyReleased(int keyCode) {
		return true;
	}

	public final boolean onKeyRepeated(int keyCode) {
		return true;
	}

	public final boolean onPointerPressed(int x, int y) {
		return true;
	}

	public final boolean onPointerReleased(int x, int y) {
		return true;
	}

	public final boolean onPointerDragged(int x, int y) {
		return true;
	}

	public final void setOwner(Screen container) {
		this.container = container;
		// Takes the drop-shadow gap setting from the container, which must not be null.
		shadowed = container.canvas.dropShadow;
	}

	public final int getX() {
		return x;
	}

	public final int getY() {
		return y;
	}

	public final int getWidth() {
		return width;
	}

	public final int getHeight() {
		return height;
	}

	public final void setX(int x) {
		this.x = x;
	}

	public final void setY(int y) {
		this.y = y;
	}

	public final void setWidth(int width) {
		this.width = width;
	}

	public final boolean isSelected() {
		return false;
	}

	public final void setSelected(boolean pressed) {
		this.pressed = false;
	}

	public final boolean isBordered() {
		return focused;
	}

	public final void setBordered(boolean b) {
		focused = b;
	}

	public final boolean isFocusable() {
		return focusable;
	}

	public TextComponent() {
	}
}
