package unnamed;

/**
 * Colours and font of a label ("Label" section of an INI theme). ThemeLoader.loadTheme sets the fields;
 * the initial values are those of the default theme.
 */
public final class LabelStyle
{
	public static int backColor = 0xfbfaf7;
	public static int defaultColor = 0x2a2a2a;
	public static int borderColorFrom = 0xe3e5e4;
	public static int borderColorFinal = 0xa8a8a8;
	public static int borderLight = 0xeedc68;
	public static int borderShadow = 0xe26a21;
	public static int fillLight = 0xeedc68;
	public static int fillShadow = 0xe26a21;
	public static ShadeStyle defaultFont = ThemeLoader.defaultGradient;
}
