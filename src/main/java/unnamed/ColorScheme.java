package unnamed;

/**
 * Colours of a picture item ("Picture" section of an INI theme). ThemeLoader.loadTheme sets the fields;
 * the initial values are those of the default theme.
 */
public final class ColorScheme
{
	public static int backgroundColor = 0xfbfaf7;
	public static int borderColorFrom = 0xe3e5e4;
	public static int borderColorFinal = 0xa8a8a8;
	public static int frameOuterColor = 0xeedc68;
	public static int frameOuterShade = 0xe26a21;
	public static int frameInnerColor = 0xeedc68;
	public static int frameInnerShade = 0xe26a21;
}
