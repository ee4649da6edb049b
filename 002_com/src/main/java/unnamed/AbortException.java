package unnamed;

/**
 * Extends Throwable, not Exception, so catch (Exception) blocks let it pass.
 */
public final class AbortException extends Throwable
{

	public AbortException()
	{
	}
}
