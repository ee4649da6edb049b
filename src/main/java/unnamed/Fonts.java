package unnamed;

import javax.microedition.lcdui.Font;

import com.mirorix.mandarin.main.MidletMain;

/**
 * The fonts the user can choose besides "System", and the chosen font applied to the widgets.
 */
public final class Fonts
{
	private static final String[] names = { "Proportional", "Monospace", "Large" };
	private static final int[] faces = { Font.FACE_PROPORTIONAL, Font.FACE_MONOSPACE, Font.FACE_SYSTEM };
	private static final int[] sizes = { Font.SIZE_SMALL, Font.SIZE_SMALL, Font.SIZE_LARGE };

	/**
	 * The bold form of the chosen font.
	 */
	public static ShadeStyle bold = ThemeLoader.boldFont;

	public static String[] getNames()
	{
		return names;
	}

	/**
	 * The font of the given name and style; any other name gives the small system font.
	 */
	public static ShadeStyle get(String name, int style)
	{
		for (int i = 0; i < names.length; i++)
		{
			if (names[i].equals(name))
			{
				return new GradientStyle(faces[i], style, sizes[i]);
			}
		}
		return new GradientStyle(Font.FACE_SYSTEM, style, Font.SIZE_SMALL);
	}

	/**
	 * Makes the font saved under [Font] font the font of every style and of Theme.
	 */
	public static void apply()
	{
		String name = MidletMain.getText(MidletMain.iniSettings, "font", "Font");
		ShadeStyle plain = get(name, Font.STYLE_PLAIN);
		bold = get(name, Font.STYLE_BOLD);
		ThemeLoader.defaultFont = plain;
		ThemeLoader.boldFont = bold;
		KeyMapper.setFont(plain);
		Colors.defaultFont = plain;
		Palette.defaultFont = plain;
		GaugeStyle.defaultFont = plain;
		BarStyle.defaultFont = plain;
		ButtonStyle.defaultFont = plain;
		ComboStyle.defaultFont = plain;
		FieldStyle.defaultFont = plain;
		LabelStyle.defaultFont = plain;
		ListStyle.defaultFont = plain;
		PaneStyle.defaultFont = plain;
		PopupMenuStyle.defaultFont = plain;
		SoftStyle.defaultFont = plain;
		TreeStyle.defaultFont = plain;
		TreeStyle.boldFont = bold;
		Theme.smallFont = plain.font;
	}
}
