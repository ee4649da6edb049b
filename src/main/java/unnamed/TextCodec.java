package unnamed;

/**
 * String helpers of the codec: byte decoding, %XX unescaping and replacing.
 */
public final class TextCodec
{
	/**
	 * Decodes the whole array as FadeScreen.decodeString does.
	 */
	public static String decode(byte[] data, boolean utf)
	{
		return FadeScreen.decodeString(data, 0, data.length, utf);
	}

	/**
	 * Turns every "%XX" (two hex digits) into the char of that code; other text is kept.
	 */
	public static String decode(String text)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			if (c == '%' && i + 2 < text.length() && Character.digit(text.charAt(i + 1), 16) >= 0
					&& Character.digit(text.charAt(i + 2), 16) >= 0)
			{
				sb.append((char) Integer.parseInt(text.substring(i + 1, i + 3), 16));
				i += 2;
			}
			else
			{
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Replaces every occurrence of from with to.
	 */
	public static String replace(String text, String from, String to)
	{
		StringBuffer sb = new StringBuffer();
		int start = 0;
		int found;
		while ((found = text.indexOf(from, start)) != -1)
		{
			sb.append(text.substring(start, found)).append(to);
			start = found + from.length();
		}
		sb.append(text.substring(start));
		return sb.toString();
	}
}
