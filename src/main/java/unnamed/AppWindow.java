package unnamed;

/**
 * A window kept in the WindowRegistry under its name.
 */
public interface AppWindow {

    String getName();

    void close();
}
