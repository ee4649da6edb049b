package unnamed;

/**
 * Colours and fonts of a tree ("Tree" section of an INI theme). ThemeLoader.loadTheme sets the fields;
 * the initial values are those of the default theme.
 */
public final class TreeStyle
{
	public static int backColor = 0xfbfaf7;
	public static int foreColor = 0x2a2a2a;
	public static int outerFocusedColorFrom = 0xeedc68;
	public static int outerFocusedColorFinal = 0xe26a21;
	public static int borderColorFrom = 0xe3e5e4;
	public static int borderColorFinal = 0xa8a8a8;
	public static int borderColorSelectedFrom = 0xeedc68;
	public static int borderColorSelectedFinal = 0xe26a21;
	public static int innerSelectedColorFrom = 0xeedc68;
	public static int innerSelectedColorFinal = 0xe26a21;
	public static ShadeStyle defaultFont = ThemeLoader.defaultFont;
	public static ShadeStyle boldFont = ThemeLoader.boldFont;
	public static int itemColorFrom = 0xeedc68;
	public static int itemColorMiddle = 0xe49234;
	public static int itemColorAfter = 0xe26a21;
	public static int itemColorFinal = 0xe5a43e;
	public static int itemBorderColorFrom = 0xeedc68;
	public static int itemBorderColorFinal = 0xe26a21;
}
