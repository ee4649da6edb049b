/*
 * Thread whose run builds a new InfoFrame and makes it the current window through MidletMain.
 */
package unnamed;

import com.mirorix.mandarin.main.InfoFrame;
import com.mirorix.mandarin.main.MidletMain;

final class ChangeToInfoWindowThread extends Thread {

    ChangeToInfoWindowThread(MainScreen owner) {
    }

    public final void run() {
        MidletMain.
                setCurrentWindow(
                new InfoFrame());
    }
}
