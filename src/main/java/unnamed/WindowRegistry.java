/*
 * Keeps a static list of AppWindow objects that callers register, look up by name, and close and
 * remove by name.
 */
package unnamed;

import java.util.Vector;

// ═══════════════════════════════════════════════════════════════════
// WindowRegistry — registry of AppWindow instances, looked up by name
// ═══════════════════════════════════════════════════════════════════
public final class WindowRegistry {

    /**
     * Shared by all callers; the instanceof checks below skip any non-AppWindow element placed
     * here directly.
     */
    public static Vector windows = new Vector();

    public static void register(AppWindow window) {
        // There is no duplicate check, so the same window or name can be added twice.
        windows.addElement(window);
    }

    public static void unregister(String name) {
        for(int i = 0; i < windows.size(); i++) {
            if(windows.elementAt(i) instanceof AppWindow &&
               ((AppWindow) windows.elementAt(i)).getName().equals(name)) {
                ((AppWindow) windows.elementAt(i)).close();
                windows.removeElementAt(i);
                return;
            }
        }
    }

    public static AppWindow find(String name) {
        for(int i = 0; i < windows.size(); i++) {
            if(windows.elementAt(i) instanceof AppWindow &&
               ((AppWindow) windows.elementAt(i)).getName().equals(name)) {
                // The first match wins; the method returns null when none matches.
                return (AppWindow) windows.elementAt(i);
            }
        }
        return null;
    }
}
