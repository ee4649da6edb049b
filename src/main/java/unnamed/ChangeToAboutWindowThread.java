/*
 * Thread whose run builds a new AboutFrame and makes it the current window through MidletMain.
 */
package unnamed;

import com.mirorix.mandarin.main.AboutFrame;
import com.mirorix.mandarin.main.MidletMain;

final class ChangeToAboutWindowThread extends Thread {

    ChangeToAboutWindowThread(MainScreen owner) {
    }

    public final void run() {
        MidletMain.
                setCurrentWindow(
                new AboutFrame());
    }
}
