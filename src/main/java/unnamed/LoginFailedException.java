/*
 * IcqSession.login throws it on a sign-on error, missing BOS address or cookie, or BOS closing
 * frame.
 */
package unnamed;

public final class LoginFailedException extends Throwable
{

	public LoginFailedException()
	{
	}
}
