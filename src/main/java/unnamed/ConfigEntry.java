package unnamed;

/**
 * One entry of a PropertyStore: a section header (key and value null) or a key and its value in a
 * section.
 */
public final class ConfigEntry
{
	public String section;
	public String key;
	public String value;

	public ConfigEntry(String section)
	{
		this.section = section;
	}

	public ConfigEntry(String section, String key, String value)
	{
		this.section = section;
		this.key = key;
		this.value = value;
	}
}
