/*
 * Keeps an INI-style configuration as one ordered Vector of ConfigEntry objects, parses it from
 * bytes or a stream, and writes it back with toBytes. Each lookup scans the vector linearly, so a
 * section's keys are the entries after its header up to the next header. Most query and update
 * methods come in pairs that behave alike, such as putValue and setValue or getValue and
 * findValue. Each parser replaces the whole vector rather than merging into it.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * Entries are kept in file order. A section header is an entry whose key and value are null, and
 * the entries after it belong to that section until the next header.
 * Flat list: each section header entry has a null key and is followed by that section's key
 * entries.
 */
public final class PropertyStore
{
	/**
	 * Each loader replaces this with a new Vector, so a reference taken before a load goes stale.
	 * getSections treats any entry with a null key as a header, while the key scans also require a
	 * null value.
	 */
	public Vector entries = new Vector();
	
	private boolean modified = false;
	
	private boolean firstEqualsDelimiter = false;
	
	public PropertyStore()
	{
		
	}
	
	/**
	 * When true, load and loadFromStream split a line at its first '='; when false, they split at
	 * the last. loadEntries always splits at the last '='.
	 */
	public PropertyStore(boolean firstEqualsDelimiter)
	{
		this.firstEqualsDelimiter = firstEqualsDelimiter;
	}
	
	// Add section
	private void addSectionHeader(String section)
	{
		// An existing header is not added again, so sections created here have only one header; a
		// new header goes at the end of the list.
		if (this.hasEntry(section, null)) return;
		
		ConfigEntry entry = new ConfigEntry(section);
		this.entries.addElement(entry);
	}
	
	// Add or replace a value in a section
	public final void putValue(String key, String value, String section)
	{
		// A missing key is inserted and an existing one has its value replaced further down. An
		// empty key counts as null in hasEntry, so for a section that exists it reaches the
		// replace loop, finds no key "" and changes nothing.
		if (!this.hasEntry(section, key))
		{
			if (!this.hasEntry(section, null))
			{
				this.addSectionHeader(section);
			}
			
			// Check if already saved
			if (this.hasEntry(section, key))
			{
				this.putValue(key, value, section);
				return;
			}
			
			if (!this.hasEntry(section, null))
			{
				this.addSectionHeader(section);
			}
			
			// Insert the value at the end of its section
			boolean inSection = false;
			// The loop finds the section's header and inserts before the next header, so the new
			// entry lands after the section's last key. If no later header exists, the check at
			// the last index appends it. For example, with [a], x=1, [b], putValue("y","2","a")
			// inserts y=2 at index 2, before [b]. Since a header was ensured above, an entry is
			// always added.
			for (int i = 0; i < this.entries.size(); i++)
			{
				ConfigEntry entry = (ConfigEntry)this.entries.elementAt(i);
				
				if (entry.key == null && entry.value == null)
				{
					if (entry.section.equals(section))
					{
						inSection = true;
					}
					else if (inSection)
					{
						this.entries.insertElementAt(
								new ConfigEntry(section, key, value), i);
						
						return;
					}
				}
				
				// Add at the end
				if (i == this.entries.size() - 1)
				{
					if (inSection)
					{
						this.entries.addElement(
								new ConfigEntry(section, key, value));
						
						return;
					}
				}
			}
			
			return;
		}
		
		// Modify
		for (int i = 0; i < this.entries.size(); i++)
		{
			ConfigEntry entry = (ConfigEntry)this.entries.elementAt(i);
			
			// Every entry in the section that has this key is updated, so repeated keys read from
			// a file all take the new value.
			if (entry.section.equals(section))
			{
				if (entry.key != null)
				{
					if (entry.key.equals(key))
					{
						entry.value = value;
						
						this.entries.setElementAt(entry, i);
					}
				}
			}
		}
	}
	
	// Check if the store has the section and key given
	public final boolean hasEntry(String section, String key)
	{
		boolean result = false;
		
		// An empty key becomes null, so hasEntry(s, "") asks whether section s has a header rather
		// than a key.
		if (key != null)
		{
			if (key.length() == 0)
			{
				key = null;
			}
		}
		
		for (int i = 0; i < this.entries.size(); i++)
		{
			ConfigEntry entry = (ConfigEntry)this.entries.elementAt(i);
			
			// A null key matches only entries whose key is null, which are headers; a non-null key
			// matches only key entries.
			if (entry.section.equals(section))
			{
				if (entry.key == null)
				{
					if (key == null)
					{
						return true;
					}
				}
				else if (key != null)
				{
					if (entry.key.equals(key))
					{
						return true;
					}
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Names come out in file order, and a section whose header appears twice in a loaded file is
	 * listed twice.
	 */
	public final String[] getSections()
	{
		Vector list = new Vector();
		
		for (int i = 0; i < this.entries.size(); i++)
		{
			ConfigEntry entry = (ConfigEntry)this.entries.elementAt(i);
		
			if (entry != null)
			{
				if (entry.key == null)
				{
					list.addElement(entry);
				}
			}
		}
		
		String[] results = new String[list.size()];
		
		for (int i = 0; i < list.size(); i++)
		{
			results[i] = ((ConfigEntry)list.elementAt(i)).section;
		}
		
		return results;
	}
	
	// Return keys for section
	public final String[] getSectionItems(String section)
	{
		return this.getKeysMatching(section, true);
	}
	
	// Get all keys matching a section name
	public final String[] getKeysMatching(String section, boolean exact)
	{
		Vector list = new Vector();
		
		boolean inSection = false;
		
		for (int i = 0; i < this.entries.size(); i++)
		{
			ConfigEntry entry = (ConfigEntry)this.entries.elementAt(i);
		
			if (entry != null)
			{
				if (entry.key == null && entry.value == null)
				{
					// With exact false, a header matches when the requested name starts with it;
					// for example, a request for "ui.menu" matches header "ui". Collection stops
					// at the first non-matching header after a match, so only one contiguous run
					// of matching sections is gathered.
					if ((exact && entry.section.equals(section))
							|| (!exact && section.startsWith(entry.section)))
					{
						inSection = true;
					}
					else if (inSection)
					{
						break;
					}
				}
				else if (inSection)
				{
					list.addElement(entry);
				}
			}
		}
		
		String[] results = new String[list.size()];
		
		for (int i = 0; i < list.size(); i++)
		{
			results[i] = ((ConfigEntry)list.elementAt(i)).key;
		}
		
		return results;
	}
	
	public final String getValue(String key, String section, boolean exact)
	{
		String value = null;
		
		for (int i = 0; i < this.entries.size(); i++)
		{
			ConfigEntry entry = (ConfigEntry)this.entries.elementAt(i);
			
			if (entry != null)
			{
				// This tests each entry's own section rather than the headers, and the first match
				// in file order wins. So with exact false, key c under [u] is returned for a
				// request of "ui" ahead of c under [ui] if [u] comes first. The result is null
				// when nothing matches.
				if ((exact && entry.section.equals(section))
						|| !exact && section.startsWith(entry.section))
				{
					if (entry.key != null)
					{
						if (entry.key.equals(key))
						{
							value = entry.value;
							break;
						}
					}
				}
				
			}
		}
		
		return value;
	}
	
	/**
	 * Writes headers as [name] and keys as key=value, each followed by '\n', in list order, and
	 * encodes the text through FadeScreen.encodeString. A value containing '=' reads back intact
	 * only with firstEqualsDelimiter true: key a with value b=c is written as a=b=c, which a split
	 * at the last '=' reads as key a=b and value c.
	 */
	public final byte[] toBytes() {
		String data = new String();

		for (int i = 0; i < entries.size(); i++) {
			ConfigEntry entry;
			if ((entry = (ConfigEntry) entries.elementAt(i)).key == null) {
				data = data.concat("[").concat(entry.section).concat("]").concat("\n");
			} else {
				data = data.concat(entry.key)
					.concat("=")
					.concat(entry.value)
					.concat("\n");
			}
		}

		return FadeScreen.encodeString(data, true);
	}
	
	public final void load(byte[] dataBytes)
	{
		// The whole array is decoded first, so headers, '=' and line ends are found in the decoded
		// characters.
		String data = TextCodec.decode(dataBytes, true);
		
		this.entries = new Vector();
		
		ConfigEntry entry = null;
		String currentLine = new String();
		String section = new String();
		
		for (int i = 0; i < data.length(); i++)
		{
			char next = data.charAt(i);
			
			if (next == '\r') continue;
			
			if (next == '\n')
			{
				// Only text ended by '\n' is parsed, so a final line without one is not stored.
				// One-character lines are ignored, and '\r' was skipped above so CRLF input reads
				// the same as LF.
				if (currentLine.length() > 1)
				{
					if (currentLine.charAt(0) == '['
						&& currentLine.charAt(currentLine.length() - 1) == ']')
					{
						// A section
						entry = new ConfigEntry(
							currentLine.substring(1, currentLine.length() - 1));
						
						// Later key lines take this section name until the next header; key lines
						// before any header get no header entry.
						section = entry.section;
					}
					else
					{
						int delimiter;
						
						if (this.firstEqualsDelimiter)
						{
							delimiter = currentLine.indexOf('=');
						}
						else
						{
							delimiter = currentLine.lastIndexOf('=');
						}
						
						if (delimiter > 0)
						{
							entry = new ConfigEntry(
								section,
								currentLine.substring(0, delimiter),
								currentLine.substring(
										delimiter + 1, currentLine.length()));
						}
						else
						{
							// A line with no key before an '=' is skipped.
							currentLine = new String();
							continue;
						}
					}
					
					this.entries.addElement(entry);
				}
				
				currentLine = new String();
			}
			else
			{
				currentLine = currentLine + next;
			}
		}
	}
	
	/**
	 * Same line format as load, read one byte at a time. The section, key and value are
	 * passed through TextCodec.decode one by one.
	 */
	public final void loadFromStream(InputStream in) throws IOException
	{
		this.entries = new Vector();
		
		ConfigEntry entry = null;
		String currentLine = new String();
		String section = new String();
		
		int next = 0;
		// Bytes are appended as chars without decoding, so headers and '=' are found on raw byte
		// values, and each field is decoded only after the split.
		while ((next = in.read()) != -1)
		{
			if (next == '\r') continue;
			
			if (next == '\n')
			{
				if (currentLine.length() > 1)
				{
					if (currentLine.charAt(0) == '['
						&& currentLine.charAt(currentLine.length() - 1) == ']')
					{
						// A section
						entry = new ConfigEntry(
							currentLine.substring(1, currentLine.length() - 1));
						
						section = entry.section;
					}
					else
					{
						int delimiter;
						
						if (this.firstEqualsDelimiter)
						{
							delimiter = currentLine.indexOf('=');
						}
						else
						{
							delimiter = currentLine.lastIndexOf('=');
						}
						
						if (delimiter > 0)
						{
							entry = new ConfigEntry(
								section,
								currentLine.substring(0, delimiter),
								currentLine.substring(
										delimiter + 1, currentLine.length()));
						}
						else
						{
							// A line with no key before an '=' is skipped.
							currentLine = new String();
							continue;
						}
					}
					
					// Each char holds one byte, so ISO-8859-1 gives the bytes back unchanged.
					if (entry.section != null)
					{
						entry.section = TextCodec.decode(
								entry.section.getBytes("ISO-8859-1"), true);
					}
					
					if (entry.key != null)
					{
						entry.key = TextCodec.decode(
								entry.key.getBytes("ISO-8859-1"), true);
					}
					
					if (entry.value != null)
					{
						entry.value = TextCodec.decode(
								entry.value.getBytes("ISO-8859-1"), true);
					}
					
					this.entries.addElement(entry);
				}
				
				currentLine = new String();
			}
			else
			{
				currentLine = currentLine + (char)next;
			}
		}
	}
	
	/**
	 * Reads the resource at the path into the store. A missing resource leaves the store as it
	 * is; a read error is printed.
	 */
	public final void loadResource(String path) {
		InputStream stream = PropertyStore.class.getResourceAsStream(path);
		if (stream != null) {
			try {
				loadFromStream(stream);
				stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private void addSection(String sec_name) {
		if (contains(sec_name, null)) {
			return;
		} else {
			entries.addElement(new ConfigEntry(sec_name));
		}
	}

	/**
	 * Behaves as putValue. The labelled block ends the insertion scan if the index runs past the
	 * list, and the final loop replaces the value of every entry with a matching key.
	 */
	public final void setValue(String key, String value, String section_name) {
		if (!contains(section_name, key)) {
			if (!contains(section_name, null)) {
				addSection(section_name);
			}

			insertion: {
				if (contains(section_name, key)) {
					setValue(key, value, section_name);
				} else {
					if (!contains(section_name, null)) {
						addSection(section_name);
					}

					boolean inSection = false;
					int i = 0;

					// Insert the new entry at the end of its section
					while (true) {
						if (i >= entries.size()) {
							break insertion;
						}

						ConfigEntry entry;
						if ((entry = (ConfigEntry) entries.elementAt(i)).key == null 
							&& entry.value == null
						) {
							if (entry.section.equals(section_name)) {
								inSection = true;
							} else if (inSection) {
								entries.insertElementAt(new ConfigEntry(section_name, key, value), i);
								break;
							}
						}

						if (i == entries.size() - 1 && inSection) {
							entries.addElement(new ConfigEntry(section_name, key, value));
							break;
						}

						i++;
					}
				}
			}

			return;
		}

		for (int i = 0; i < entries.size(); i++) {
			ConfigEntry entry;
			if ((entry = (ConfigEntry) entries.elementAt(i)).section.equals(section_name) 
				&& entry.key != null
				&& entry.key.equals(key)
			) {
				entry.value = value;
				entries.setElementAt(entry, i);
			}
		}
	}

	/**
	 * Uses the same matching as hasEntry, including treating an empty key as null.
	 */
	public final boolean contains(String section_name, String key_name) {
		boolean found = false;

		if (key_name != null && key_name.length() == 0) {
			key_name = null;
		}

		for (int i = 0; i < entries.size(); i++) {
			ConfigEntry entry;
			if ((entry = (ConfigEntry) entries.elementAt(i)).section.equals(section_name)) {
				if (entry.key == null) {
					if (key_name != null) {
						;
					} else {
						found = true;
						break;
					}
				} else if (key_name == null || !entry.key.equals(key_name)) {
					;
				} else {
					found = true;
					break;
				}
			}
		}

		return found;
	}

	/**
	 * Gives the same result as getSections: every entry with a null key is listed, in file order.
	 */
	public final String[] getSectionNames() {
		Vector headers = new Vector();

		for (int i = 0; i < entries.size(); i++) {
			ConfigEntry entry;
			if ((entry = (ConfigEntry) entries.elementAt(i)).key == null) {
				headers.addElement(entry);
			}
		}

		String[] names = new String[headers.size()];

		for (int i = 0; i < headers.size(); i++) {
			names[i] = ((ConfigEntry) headers.elementAt(i)).section;
		}

		return names;
	}

	public final String[] getKeys(String section_name) {
		return findKeys(section_name, true);
	}

	/**
	 * exact matches the section name exactly; otherwise a header whose name is a prefix of
	 * section_name matches. Keys are gathered until a header that does not match.
	 */
	public final String[] findKeys(String section_name, boolean exact) {
		Vector list = new Vector();
		boolean inSection = false;

		for (int i = 0; i < entries.size(); i++) {
			ConfigEntry entry;
			if ((entry = (ConfigEntry) entries.elementAt(i)).key == null && entry.value == null) {
				if (exact && entry.section.equals(section_name) 
					|| !exact && section_name.startsWith(entry.section)
				) {
					inSection = true;
				} else if (inSection) {
					break;
				}
			} else if (inSection) {
				list.addElement(entry);
			}
		}

		String[] keys = new String[list.size()];

		for (int i = 0; i < list.size(); i++) {
			keys[i] = ((ConfigEntry) list.elementAt(i)).key;
		}

		return keys;
	}

	/**
	 * Uses the same rule as getValue: each entry's own section is tested, the first match in file
	 * order wins, and the result is null when nothing matches.
	 */
	public final String findValue(String key_name, String section_name, boolean exact) {
		String value = null;

		for (int i = 0; i < entries.size(); i++) {
			ConfigEntry entry;
			if (((entry = (ConfigEntry) entries.elementAt(i)).section.equals(section_name) 
				&& exact
				|| !exact && section_name.startsWith(entry.section)
			)
				&& entry.key != null 
				&& entry.key.equals(key_name)
			) {
				value = entry.value;
				break;
			}
		}

		return value;
	}

	/**
	 * Parses lines like load but always splits at the last '=', whatever firstEqualsDelimiter
	 * says. It decodes the whole array at once through FadeScreen.decodeString.
	 */
	public final void loadEntries(byte[] data) {
		String text = FadeScreen.decodeString(data, 0, data.length, true);
		entries = new Vector();
		ConfigEntry entry = null;
		String line = new String();
		String section = new String();

		for (int i = 0; i < text.length(); i++) {
			char c;
			if ((c = text.charAt(i)) != '\r') {
				if (c == '\n') {
					if (line.length() > 1) {
						if (line.charAt(0) != '[' 
							|| line.charAt(line.length() - 1) != ']'
						) {
							int delimiter = 0;
							
							if ((delimiter = line.lastIndexOf('=')) > 0) {
								entry = new ConfigEntry(
									section,
									line.substring(0, delimiter),
									line.substring(delimiter + 1, line.length())
								);
							} else {
								// A line with no key before an '=' is skipped.
								line = new String();
								continue;
							}
						} else {
							entry = new ConfigEntry(
								line.substring(1, line.length() - 1)
							);
							section = entry.section;
						}

						entries.addElement(entry);
					}
					line = new String();
				} else {
					line = line.concat(new Character(c).toString());
				}
			}
		}
	}
}
