package unnamed;

/**
 * Colours and font of a check item ("Check" section of an INI theme). ThemeLoader.loadTheme sets the
 * fields; the initial values are those of the default theme.
 */
public final class Palette
{
	public static int backColor = 0xfbfaf7;
	
	public static int foreColor = 0x2a2a2a;
	
	public static int borderColorFrom = 0xe3e5e4;
	
	public static int borderColorFinal = 0xa8a8a8;
	
	public static int borderColorSelectedFrom = 0xeedc68;
	
	public static int borderColorSelectedFinal = 0xe26a21;
	
	public static int outerFocusedColorFrom = 0xeedc68;
	
	public static int outerFocusedColorFinal = 0xe26a21;
	
	public static int innerSelectedColorFrom = 0xeedc68;
	
	public static int innerSelectedColorFinal = 0xe26a21;
	
	/**
	 * This is copied once when the class initializes. A later reassignment of
	 * ThemeLoader.defaultFont is not seen here.
	 */
	public static ShadeStyle defaultFont = ThemeLoader.defaultFont;
}
