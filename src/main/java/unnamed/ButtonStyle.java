package unnamed;

/**
 * Colours and font of a button ("Button" section of an INI theme). ThemeLoader.loadTheme sets the fields;
 * the initial values are those of the default theme.
 */
public final class ButtonStyle
{
	public static int backColor = 0xfbfaf7;
	public static int foreColor = 0x2a2a2a;
	public static int borderColorUnpressedFrom = 0xe3e5e4;
	public static int borderColorUnpressedFinal = 0xa8a8a8;
	public static int borderColorPressedFrom = 0xeedc68;
	public static int borderColorPressedFinal = 0xe26a21;
	public static int outerFocusedColorFrom = 0xeedc68;
	public static int outerFocusedColorFinal = 0xe26a21;
	public static int innerPressedColorFrom = 0xeedc68;
	public static int innerPressedColorFinal = 0xe26a21;
	public static ShadeStyle defaultFont = ThemeLoader.defaultFont;
}
