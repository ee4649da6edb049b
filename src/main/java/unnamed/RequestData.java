/*
 * Holds string fields and a byte code as public mutable data with no methods; callers set and read
 * the fields directly.
 */
package unnamed;

public final class RequestData
{
	public String name;
	public String value;
	public String url;
	public String method;
	public String body;
	public byte code;
	
	public String title;
	public String author;
	public String date;
	public String summary;
	public String link;
}
