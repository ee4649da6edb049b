package unnamed;

/**
 * Colours and font of the soft key bar ("Soft" section of an INI theme). ThemeLoader.loadTheme sets the fields;
 * the initial values are those of the default theme.
 */
public final class SoftStyle
{
	public static ShadeStyle defaultFont = ThemeLoader.defaultFont;
	public static int backColorFrom = 0xfbfaf7;
	public static int backColorFinal = 0xb4b4b4;
	public static int foreColor = 0x2a2a2a;
	public static int pressedColorFrom = 0xeedc68;
	public static int pressedColorMiddle = 0xe49234;
	public static int pressedColorAfter = 0xe26a21;
	public static int pressedColorFinal = 0xe5a43e;
}
