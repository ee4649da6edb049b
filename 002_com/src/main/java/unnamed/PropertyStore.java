package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * Entries are kept in file order. A section header is an entry whose key and value are null, and
 * the entries after it belong to that section until the next header.
 */
public final class PropertyStore
{
	public Vector entries = new Vector();
	
	private boolean modified = false;
	
	private boolean firstEqualsDelimiter = false;
	
	public PropertyStore()
	{
		
	}
	
	public PropertyStore(boolean firstEqualsDelimiter)
	{
		this.firstEqualsDelimiter = true;
	}
	
	// Add section
	private void addKey(String section)
	{
		// Each section header appears at most once.
		if (this.hasEntry(section, null)) return;
		
		PropertyEntry entry = new PropertyEntry(section);
		this.entries.addElement(entry);
	}
	
	// Add or replace a value in a section
	public final void setValue(String key, String dataString, String section)
	{
		// A new key is placed after the last entry of its section, so the entries of a section
		// stay together.
		if (!this.hasEntry(section, key))
		{
			if (!this.hasEntry(section, null))
			{
				this.addKey(section);
			}
			
			// Check if already saved
			if (this.hasEntry(section, key))
			{
				this.setValue(key, dataString, section);
				return;
			}
			
			if (!this.hasEntry(section, null))
			{
				this.addKey(section);
			}
			
			// Insert the value at the end of its section
			boolean inSection = false;
			for (int i = 0; i < this.entries.size(); i++)
			{
				PropertyEntry entry = (PropertyEntry)this.entries.elementAt(i);
				
				// Only header entries have a null key and a null value. Meeting another header
				// after ours marks the end of our section, so the entry is inserted just before
				// it.
				if (entry.key == null && entry.value == null)
				{
					if (entry.section.hashCode() == section.hashCode())
					{
						inSection = true;
					}
					else if (inSection)
					{
						this.entries.insertElementAt(
								new PropertyEntry(section, key, dataString), i);
						
						return;
					}
				}
				
				// Add at the end
				if (i == this.entries.size() - 1)
				{
					// Our section is the last one, so no later header exists to insert before, and
					// the entry is appended.
					if (inSection)
					{
						this.entries.addElement(
								new PropertyEntry(section, key, dataString));
						
						return;
					}
				}
			}
			
			return;
		}
		
		// Modify
		for (int i = 0; i < this.entries.size(); i++)
		{
			PropertyEntry entry = (PropertyEntry)this.entries.elementAt(i);
			
			if (entry.section.hashCode() == section.hashCode())
			{
				if (entry.key != null)
				{
					if (entry.key.hashCode() == key.hashCode())
					{
						entry.value = dataString;
						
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
		
		// An empty key counts as null, so hasEntry(section, "") asks whether the section header
		// exists.
		if (key != null)
		{
			if (key.length() == 0)
			{
				key = null;
			}
		}
		
		for (int i = 0; i < this.entries.size(); i++)
		{
			PropertyEntry entry = (PropertyEntry)this.entries.elementAt(i);
			
			if (entry.section.hashCode() == section.hashCode())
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
					if (entry.key.hashCode() == key.hashCode())
					{
						return true;
					}
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Returns one name per header entry, in file order.
	 */
	public final String[] getSections()
	{
		Vector list = new Vector();
		
		for (int i = 0; i < this.entries.size(); i++)
		{
			PropertyEntry entry = (PropertyEntry)this.entries.elementAt(i);
		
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
			results[i] = ((PropertyEntry)list.elementAt(i)).section;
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
		
		// Keys are collected from a matching header up to the next header that does not match.
		// When exact is false, a header matches if the given name starts with it, so header "net"
		// matches "network".
		boolean inSection = false;
		
		for (int i = 0; i < this.entries.size(); i++)
		{
			PropertyEntry entry = (PropertyEntry)this.entries.elementAt(i);
		
			if (entry != null)
			{
				if (entry.key == null && entry.value == null)
				{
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
			results[i] = ((PropertyEntry)list.elementAt(i)).key;
		}
		
		return results;
	}
	
	/**
	 * Returns the value of the first matching key in file order, or null if there is none.
	 */
	public final String getValue(String key, String section, boolean exact)
	{
		String dataString = null;
		
		for (int i = 0; i < this.entries.size(); i++)
		{
			PropertyEntry entry = (PropertyEntry)this.entries.elementAt(i);
			
			if (entry != null)
			{
				if ((exact && entry.section.equals(section))
						|| !exact && section.startsWith(entry.section))
				{
					if (entry.key != null)
					{
						if (entry.key.hashCode() == key.hashCode())
						{
							dataString = entry.value;
							break;
						}
					}
				}
				
			}
		}
		
		return dataString;
	}
	
	public final byte[] toBytes() {
		String data = new String();

		for (int i = 0; i < entries.size(); i++) {
			PropertyEntry tmp;
			if ((tmp = (PropertyEntry) entries.elementAt(i)).key == null) {
				// Serialized as "[name]" and "key=value" lines, each ending in a newline.
				data = data.concat("[").concat(tmp.section).concat("]").concat("\n");
			} else {
				data = data.concat(tmp.key)
					.concat("=")
					.concat(tmp.value)
					.concat("\n");
			}
		}

		return FadeScreen.encodeString(data, true);
	}
	
	/**
	 * Replaces all entries. Lines end at '\n' and every '\r' is dropped. Lines shorter than 2
	 * characters are skipped, and a final line with no '\n' after it is not stored. "[name]"
	 * starts a section.
	 */
	public final void load(byte[] dataBytes)
	{
		String data = TextUtil.decode(dataBytes, true);
		
		this.entries = new Vector();
		
		PropertyEntry entry = null;
		String currentLine = new String();
		String section = new String();
		
		for (int i = 0; i < data.length(); i++)
		{
			char next = data.charAt(i);
			
			if (next == '\r') continue;
			
			if (next == '\n')
			{
				if (currentLine.length() > 1)
				{
					if (currentLine.charAt(0) == '['
						&& currentLine.charAt(currentLine.length() - 1) == ']')
					{
						// A section
						entry = new PropertyEntry(
							currentLine.substring(1, currentLine.length() - 1));
						
						section = entry.section;
					}
					else
					{
						int delimiter;
						
						// For "a=b=c", the first '=' gives key "a" and value "b=c", while the last
						// '=' gives key "a=b" and value "c".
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
							entry = new PropertyEntry(
								section,
								currentLine.substring(0, delimiter),
								currentLine.substring(
										delimiter + 1, currentLine.length()));
						}
					}
					
					this.entries.addElement(entry);
					
					currentLine = new String();
				}
			}
			else
			{
				currentLine = currentLine + next;
			}
		}
	}
	
	/**
	 * Same line format as load, read one byte at a time. The section, key and value are
	 * passed through TextUtil.decode one by one.
	 */
	public final void loadFromStream(InputStream in) throws IOException
	{
		this.entries = new Vector();
		
		PropertyEntry entry = null;
		String currentLine = new String();
		String section = new String();
		
		int next = 0;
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
						entry = new PropertyEntry(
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
							entry = new PropertyEntry(
								section,
								currentLine.substring(0, delimiter),
								currentLine.substring(
										delimiter + 1, currentLine.length()));
						}
					}
					
					if (entry.section != null)
					{
						entry.section = TextUtil.decode(
								entry.section.getBytes(), true);
					}
					
					if (entry.key != null)
					{
						entry.key = TextUtil.decode(
								entry.key.getBytes(), true);
					}
					
					if (entry.value != null)
					{
						entry.value = TextUtil.decode(
								entry.value.getBytes(), true);
					}
					
					this.entries.addElement(entry);
					
					currentLine = new String();
				}
			}
			else
			{
				// One char is taken per byte. Decoding happens per field once the line is
				// complete.
				currentLine = currentLine + (char)next;
			}
		}
	}
}
