package unnamed;

/**
 * Shared 0xRRGGBB colors. These are mutable statics, so a reassignment shows in every later read.
 */
public final class Palette
{
	public static int colorFrame = 0xfbfaf7;
	
	public static int colorText = 0x2a2a2a;
	
	public static int colorShadow = 0xe3e5e4;
	
	public static int colorHighlight = 0xa8a8a8;
	
	public static int colorBack = 0xeedc68;
	
	public static int colorEdge = 0xe26a21;
	
	public static int colorFocus = 0xeedc68;
	
	public static int colorHover = 0xe26a21;
	
	public static int colorPress = 0xeedc68;
	
	public static int colorDisabled = 0xe26a21;
	
	/**
	 * This is copied once when the class initializes. A later reassignment of
	 * ThemeLoader.defaultGradient is not seen here.
	 */
	public static ShadeStyle defaultFont = ThemeLoader.defaultGradient;
}
