/*
 * Thread whose run builds a new BackMenuFrame and makes it the current window through MidletMain.
 */
package unnamed;

import com.mirorix.mandarin.main.BackMenuFrame;
import com.mirorix.mandarin.main.MidletMain;

final class ChangeToBackMenuWindowThread extends Thread {

    ChangeToBackMenuWindowThread(MainScreen owner) {
    }

    public final void run() {
        MidletMain.
                setCurrentWindow(
                new BackMenuFrame());
    }
}
