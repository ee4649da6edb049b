package unnamed;

/**
 * Shared 0xRRGGBB colors. These are mutable statics, so a reassignment shows in every later read.
 */
public final class GaugeStyle
{
	public static int colorBorder = 0x2a2a2a;
	
	public static int colorSelect = 0xe3e5e4;
	
	public static int colorTitle = 0xa8a8a8;
	
	public static int colorRow = 0xeedc68;
	
	public static int colorRowAlt = 0xe26a21;
	
	public static int colorLink = 0xeedc68;
	
	public static int colorLinkHover = 0xe26a21;
	
	public static int colorLabel = 0xeedc68;
	
	public static int colorLabelHover = 0xe26a21;
	
	public static int colorInput = 0xeedc68;
	
	public static int colorButton = 0xe49234;
	
	public static int colorButtonText = 0xe26a21;
	
	public static int colorBackground = 0xe5a43e;
	
	/**
	 * This is copied once when the class initializes. A later reassignment of
	 * ThemeLoader.defaultGradient is not seen here.
	 */
	public static ShadeStyle defaultFont = ThemeLoader.defaultGradient;
}
