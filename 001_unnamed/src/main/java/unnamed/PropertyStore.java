package unnamed;

import java.util.Vector;

/**
 * Flat list: each section header entry has a null key and is followed by that section's key
 * entries.
 */
public final class PropertyStore {
	public Vector entries = new Vector();
	private boolean modified = false;

	private void addSection(String sec_name) {
		// An empty or null key asks for the section header itself.
		if (contains(sec_name, (String) null)) {
			return;
		} else {
			entries.addElement(new ConfigEntry(sec_name));
		}
	}

	/**
	 * Updates every matching entry if the key exists; otherwise adds it to its section, creating
	 * the section if needed.
	 */
	public final void setValue(String key, String value, String section_name) {
		if (!contains(section_name, key)) {
			if (!contains(section_name, (String) null)) {
				addSection(section_name);
			}

			PropertyStore p;
			label55: {
				p = this;
				String sec_name = section_name;
				String key_name = key;
				String key_value = value;

				if (p.contains(sec_name, key_name)) {
					p.setValue(key_name, key_value, sec_name);
				} else {
					if (!p.contains(sec_name, (String) null)) {
						p.addSection(sec_name);
					}

					boolean flag = false;
					int i = 0;

					// Insert the new entry at the end of its section
					while (true) {
						if (i >= p.entries.size()) {
							break label55;
						}

						ConfigEntry section;
						if ((section = (ConfigEntry) p.entries.elementAt(i)).key == null 
							&& section.value == null
						) {
							// Found our header; the new entry goes just before the next header.
							if (section.name.hashCode() == sec_name.hashCode()) {
								flag = true;
							} else if (flag) {
								p.entries.insertElementAt(new ConfigEntry(sec_name, key_name, key_value), i);
								break;
							}
						}

						// The section runs to the end of the list, so append.
						if (i == p.entries.size() - 1 && flag) {
							p.entries.addElement(new ConfigEntry(sec_name, key_name, key_value));
							break;
						}

						i++;
					}
				}
			}

			return;
		}

		// The loop does not stop at the first match, so every duplicate key in the section gets
		// the value.
		for (int i1 = 0; i1 < entries.size(); i1++) {
			ConfigEntry e;
			if ((e = (ConfigEntry) entries.elementAt(i1)).name.hashCode() == section_name.hashCode() 
				&& e.key != null
				&& e.key.hashCode() == key.hashCode()
			) {
				e.value = value;
				entries.setElementAt(e, i1);
			}
		}
	}

	public final boolean contains(String section_name, String key_name) {
		boolean f = false;

		// An empty key is treated like null, which matches only the header.
		if (key_name != null && key_name.length() == 0) {
			key_name = null;
		}

		for (int i = 0; i < entries.size(); i++) {
			ConfigEntry e;
			if ((e = (ConfigEntry) entries.elementAt(i)).name.hashCode() == section_name.hashCode()) {
				if (e.key == null) {
					if (key_name != null) {
						;
					} else {
						f = true;
						break;
					}
				} else if (key_name == null || e.key.hashCode() != key_name.hashCode()) {
					;
				} else {
					f = true;
					break;
				}
			}
		}

		return f;
	}

	public final String[] getSections() {
		Vector tmp = new Vector();

		for (int i = 0; i < entries.size(); i++) {
			ConfigEntry tmp2;
			if ((tmp2 = (ConfigEntry) entries.elementAt(i)).key == null) {
				tmp.addElement(tmp2);
			}
		}

		String[] names = new String[tmp.size()];

		for (int i = 0; i < tmp.size(); i++) {
			names[i] = ((ConfigEntry) tmp.elementAt(i)).name;
		}

		return names;
	}

	public final String[] getKeys(String section_name) {
		return findValues(section_name, true);
	}

	/**
	 * exclusively matches the section name exactly; otherwise a header whose name is a prefix of
	 * section_name matches. Keys are gathered until a header that does not match.
	 */
	public final String[] findValues(String section_name, boolean exclusively) {
		Vector tmp = new Vector();
		boolean f = false;

		for (int i = 0; i < entries.size(); i++) {
			ConfigEntry tmp2;
			if ((tmp2 = (ConfigEntry) entries.elementAt(i)).key == null && tmp2.value == null) {
				if (exclusively && tmp2.name.equals(section_name) 
					|| !exclusively && section_name.startsWith(tmp2.name)
				) {
					f = true;
				} else if (f) {
					break;
				}
			} else if (f) {
				tmp.addElement(tmp2);
			}
		}

		String[] keys = new String[tmp.size()];

		for (int i = 0; i < tmp.size(); i++) {
			keys[i] = ((ConfigEntry) tmp.elementAt(i)).key;
		}

		return keys;
	}

	/**
	 * The first matching entry wins.
	 */
	public final String getValue(String key_name, String section_name, boolean exclusively) {
		String s = null;

		for (int i = 0; i < entries.size(); i++) {
			ConfigEntry tmp;
			if (((tmp = (ConfigEntry) entries.elementAt(i)).name.equals(section_name) 
				&& exclusively
				|| !exclusively && section_name.startsWith(tmp.name)
			)
				&& tmp.key != null 
				&& tmp.key.hashCode() == key_name.hashCode()
			) {
				s = tmp.value;
				break;
			}
		}

		return s;
	}

	public final byte[] toBytes() {
		String data = new String();

		for (int i = 0; i < entries.size(); i++) {
			ConfigEntry tmp;
			if ((tmp = (ConfigEntry) entries.elementAt(i)).key == null) {
				// Serialized as "[name]" and "key=value" lines, each ending in a newline.
				data = data.concat("[").concat(tmp.name).concat("]").concat("\n");
			} else {
				data = data.concat(tmp.key)
					.concat("=")
					.concat(tmp.value)
					.concat("\n");
			}
		}

		return FadeScreen.encodeString(data, true);
	}

	public final void load(byte[] data) {
		String tmp = FadeScreen.decodeString(data, 0, data.length, true);
		entries = new Vector();
		ConfigEntry cs = null;
		String line = new String();
		String conf_section = new String();

		// Carriage returns are skipped and a line is parsed only at its newline, so text after the
		// last newline is ignored.
		for (int i = 0; i < tmp.length(); i++) {
			char c;
			if ((c = tmp.charAt(i)) != '\r') {
				if (c == '\n') {
					// Lines of one character or fewer are skipped.
					if (line.length() > 1) {
						if (line.charAt(0) != '[' 
							|| line.charAt(line.length() - 1) != ']'
						) {
							int ind = 0;
							
							// The split is at the last '=', so keys may contain '=' but values
							// cannot.
							if ((ind = line.lastIndexOf('=')) > 0) {
								cs = new ConfigEntry(
									conf_section,
									line.substring(0, ind),
									line.substring(ind + 1, line.length())
								);
							}
						} else {
							cs = new ConfigEntry(
								line.substring(1, line.length() - 1)
							);
							conf_section = cs.name;
						}

						entries.addElement(cs);
						line = new String();
					}
				} else {
					line = line.concat(new Character(c).toString());
				}
			}
		}
	}
}
