package unnamed;

/**
 * The user interface strings, read from the language file /lang/en.ini (section [Strings], one
 * key=value line each; a value may hold '=').
 */
public final class Localization {
	private static PropertyStore strings = new PropertyStore(true);

	public static void init() {
		strings.loadResource("/lang/en.ini");
	}

	/**
	 * Returns the string of the key, or the key itself when the language file has none.
	 */
	public static String getString(String key) {
		String value = strings.getValue(key, "Strings", true);
		return value == null ? key : value;
	}
}
