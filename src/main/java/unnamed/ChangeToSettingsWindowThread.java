/*
 * Thread whose run builds a new SettingsFrame and makes it the current window through MidletMain.
 */
package unnamed;

import com.mirorix.mandarin.main.MidletMain;
import com.mirorix.mandarin.main.SettingsFrame;

final class ChangeToSettingsWindowThread extends Thread {

    ChangeToSettingsWindowThread(MainScreen owner) {
    }

    public final void run() {
        MidletMain.setCurrentWindow(
                new SettingsFrame());
    }
}
