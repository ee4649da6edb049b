package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * The user interface strings, read from the language file /lang/en.ini (section [Strings], one
 * key=value line each; a value may hold '=').
 */
public final class Localization {
	private static PropertyStore strings = new PropertyStore(true);

	public static void init() {
		InputStream stream = Localization.class.getResourceAsStream("/lang/en.ini");
		if (stream != null) {
			try {
				strings.loadFromStream(stream);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns the string of the key, or the key itself when the language file has none.
	 */
	public static String getString(String key) {
		String value = strings.getValue(key, "Strings", true);
		return value == null ? key : value;
	}
}
