package unnamed;

import java.util.Vector;

/**
 * Binds a key code, or a game action, to a Thread whose run() is called when the key is pressed.
 */
public final class HotKey {

    public int key;
    public Thread action;

    public HotKey(int key, Thread action) {
        this.key = key;
        this.action = action;
    }

    /**
     * Runs the first hot key of the list bound to the key code or to its game action.
     */
    static boolean run(Vector hotKeys, int keyCode) {
        for (int i = 0; i < hotKeys.size(); i++) {
            HotKey hotKey = (HotKey) hotKeys.elementAt(i);
            if (hotKey.key == keyCode || hotKey.key == KeyMapper.getAction(keyCode)) {
                if (hotKey.action != null) {
                    hotKey.action.run();
                }
                return true;
            }
        }
        return false;
    }
}
