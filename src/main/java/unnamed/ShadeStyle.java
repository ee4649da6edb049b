package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A font of the style-based widgets: measures and draws text with a MIDP font.
 */
public class ShadeStyle
{
	public Font font;

	public ShadeStyle(Font font)
	{
		this.font = font;
	}

	public int stringWidth(String text)
	{
		return font.stringWidth(text);
	}

	public int getHeight()
	{
		return font.getHeight();
	}

	/**
	 * Draws the text in the graphics' current colour.
	 */
	public void drawString(Graphics g, String text, int x, int y, int anchor)
	{
		g.setFont(font);
		g.drawString(text, x, y, anchor);
	}
}
