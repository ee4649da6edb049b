package unnamed;

import javax.microedition.midlet.MIDlet;

/**
 * The smiles: section [Smiles] of /data/smiles.ini gives for each number the text of the smile.
 * process turns those texts into "<number>" codes, and the picture of a smile is the resource
 * pathPrefix + number + "." + extension.
 */
public final class Smiles {
	public static String pathPrefix = "/smiles/";
	public static String extension = "png";
	private static MIDlet midlet = null;
	private static String[] codes = new String[0];

	public static void init(MIDlet owner) {
		midlet = owner;
	}

	public static void load() {
		PropertyStore store = new PropertyStore(true);
		store.loadResource("/data/smiles.ini");
		codes = new String[store.getSectionItems("Smiles").length];
		for (int i = 0; i < codes.length; i++) {
			codes[i] = store.getValue(String.valueOf(i), "Smiles", true);
		}
	}

	/**
	 * Replaces the text of every smile with its code, e.g. ":)" with "<0>".
	 */
	public static String process(String text) {
		for (int i = 0; i < codes.length; i++) {
			if (codes[i] != null && codes[i].length() > 0) {
				text = TextCodec.replace(text, codes[i], "<" + i + ">");
			}
		}
		return text;
	}

	/**
	 * The line element of smile number n: its code and, as label, its text.
	 */
	public static OptionEntry smile(int n) {
		String text = (n >= 0 && n < codes.length) ? codes[n] : new String();
		return new OptionEntry(n, new String[] { text });
	}
}
