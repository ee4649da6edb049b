package unnamed;

/**
 * Colours and font of a radio or combo item ("Combo" section of an INI theme). ThemeLoader.loadTheme sets the fields;
 * the initial values are those of the default theme.
 */
public final class ComboStyle
{
	public static int backColor = 0xfbfaf7;
	public static int textColor = 0x2a2a2a;
	public static int borderLight = 0xeedc68;
	public static int borderDark = 0xe26a21;
	public static int innerSelectedColorFrom = 0xeedc68;
	public static int innerSelectedColorFinal = 0xe26a21;
	public static ShadeStyle defaultFont = ThemeLoader.defaultFont;
}
