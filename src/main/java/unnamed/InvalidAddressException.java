/*
 * Message-less checked Throwable declared by IcqSession.login; catch (Exception) does not catch
 * it.
 */
package unnamed;

public final class InvalidAddressException extends Throwable {
	public InvalidAddressException() {
	}
}
