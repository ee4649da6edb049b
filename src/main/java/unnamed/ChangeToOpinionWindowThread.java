/*
 * Thread whose run builds a new OpinionScreen and makes it the current window through MidletMain.
 */
package unnamed;

import com.mirorix.mandarin.main.MidletMain;
import com.mirorix.mandarin.main.OpinionScreen;

final class ChangeToOpinionWindowThread extends Thread {

    ChangeToOpinionWindowThread(MainScreen owner) {
    }

    public final void run() {
        MidletMain.
                setCurrentWindow(
                new OpinionScreen());
    }
}
