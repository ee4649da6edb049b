package unnamed;

import javax.microedition.lcdui.Font;

/**
 * A ShadeStyle made from the face, style and size of a MIDP font, e.g. (0, 1, 8) is the bold
 * small system font.
 */
public class GradientStyle extends ShadeStyle
{
	public GradientStyle(int face, int style, int size)
	{
		super(Font.getFont(face, style, size));
	}
}
