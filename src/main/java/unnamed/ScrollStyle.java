package unnamed;

/**
 * Colours of a scroll bar ("Scroll" section of an INI theme). ThemeLoader.loadTheme sets the fields;
 * the initial values are those of the default theme.
 */
public final class ScrollStyle
{
	public static int trackColor = 0xdedddb;
	public static int thumbLight = 0xe3e5e4;
	public static int thumbDark = 0xa8a8a8;
}
