package unnamed;

/**
 * Colours and font of a bar ("Bar" section of an INI theme). ThemeLoader.loadTheme sets the fields;
 * the initial values are those of the default theme.
 */
public final class BarStyle
{
	public static int colorFrom = 0xeedc68;
	public static int colorMiddle = 0xe49234;
	public static int colorAfter = 0xe26a21;
	public static int colorFinal = 0xe5a43e;
	public static int borderColorFrom = 0xe3e5e4;
	public static int borderColorFinal = 0xa8a8a8;
	public static ShadeStyle defaultFont = ThemeLoader.defaultFont;
	public static int foreColor = 0x2a2a2a;
}
