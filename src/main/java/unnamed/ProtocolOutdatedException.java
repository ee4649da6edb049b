/*
 * A message-less checked throwable: it extends Throwable directly, so callers must catch or
 * declare it.
 */
package unnamed;

public final class ProtocolOutdatedException extends Throwable {

    public ProtocolOutdatedException() {
    }
}
