package unnamed;

/**
 * Mutable 0xRRGGBB values. Several fields share the same number, so each one must be changed on
 * its own.
 */
public final class Colors
{
	public static int colorA = 0xfbfaf7;
	public static int colorB = 0x2a2a2a;
	
	public static int colorC = 0xeedc68;
	
	public static int colorD = 0xe26a21;
	
	public static int colorE = 0xe3e5e4;
	
	public static int colorF = 0xa8a8a8;

	public static int colorG = 0xeedc68;
	public static int colorH = 0xe26a21;
	
	public static int colorI = 0xeedc68;
	public static int colorJ = 0xe26a21;
	
	/**
	 * This is copied once when the class initializes. A later reassignment of
	 * ThemeLoader.defaultGradient is not seen here.
	 */
	public static ShadeStyle defaultFont = ThemeLoader.defaultGradient;
	
	public static int colorK = 0xeedc68;
	
	public static int colorL = 0xe49234;
	public static int colorM = 0xe26a21;
	
	public static int colorN = 0xe5a43e;
	
	public static int colorO = 0xeedc68;
	public static int colorP = 0xe26a21;
}
