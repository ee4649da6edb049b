package unnamed;

public final class FailureSignal extends Throwable {

    public FailureSignal() {
    }
}
