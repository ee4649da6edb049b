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
	private static byte[][] ids = null;

	private static PropertyStore table() {
		if (table == null) {
			table = new PropertyStore();
			table.loadResource("/data/xstatus.ini");
		}
		return table;
	}

	public static int count() {
		return ids().length;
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
	public static byte[] get(int index) {
		return index >= 0 && index < count() ? ids()[index] : new byte[0];
	}

	/**
	 * The ids of [Ids] by index, parsed once: the packet reader compares every capability it
	 * reads with all of them.
	 */
	private static byte[][] ids() {
		if (ids == null) {
			byte[][] all = new byte[table().getSectionItems("Ids").length][];
			for (int n = 0; n < all.length; n++) {
				String hex = table().getValue(String.valueOf(n), "Ids", true);
				all[n] = new byte[hex == null ? 0 : hex.length() / 2];
				for (int i = 0; i < all[n].length; i++) {
					all[n][i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
				}
			}
			ids = all;
		}
		return ids;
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
