package unnamed;

/**
 * The x-statuses: for each index its icon key (a frame of the "xstatus" icon strip), title, text
 * and the 16-byte id sent in the capabilities. Read from /data/xstatus.ini, sections [Ids],
 * [Titles] and [Texts], keys 0, 1, 2...
 */
public final class XStatusTable {
	public static String[] icons = new String[0];
	public static String[] titles = new String[0];
	public static String[] texts = new String[0];
	private static PropertyStore table = null;

	private static PropertyStore table() {
		if (table == null) {
			table = new PropertyStore();
			table.loadResource("/data/xstatus.ini");
		}
		return table;
	}

	public static int count() {
		return table().getSectionItems("Ids").length;
	}

	public static void loadIcons() {
		icons = new String[count()];
		for (int i = 0; i < icons.length; i++) {
			icons[i] = "xstatus" + i;
		}
	}

	public static void loadTitles() {
		titles = read("Titles");
	}

	public static void loadTexts() {
		texts = read("Texts");
	}

	/**
	 * The 16-byte id of the x-status, from its hex digits in [Ids]; empty for an unknown index.
	 */
	public static byte[] get(int id) {
		String hex = table().getValue(String.valueOf(id), "Ids", true);
		if (hex == null) {
			return new byte[0];
		}
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		return bytes;
	}

	private static String[] read(String section) {
		String[] values = new String[count()];
		for (int i = 0; i < values.length; i++) {
			values[i] = table().getValue(String.valueOf(i), section, true);
			if (values[i] == null) {
				values[i] = new String();
			}
		}
		return values;
	}
}
