/*
 * Builds a restore prompt on a new OffscreenView over MidletMain.screen: a focusable notice label
 * with the localized RESTORE_NOTIFY text, a bordered Restore button and a Cancel button. Each
 * button is wired to an action object given this thread. The finished view is then installed as
 * the owner's offscreen, and the owner's canvas is repainted.
 */
package unnamed;

import com.mirorix.mandarin.main.MidletMain;

final class RestoreScreenThread extends Thread {

    private final MainScreen owner;

    RestoreScreenThread(MainScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        OffscreenView offscreen =
                new OffscreenView(MidletMain.
                screen);

        Panel view = offscreen.view;

        view.owner = owner;

        Label notice = new Label(0, 0, -1, -1);

        notice.focusable = true;

        notice.setBordered(false);
        notice.text =
                Localization.getString("RESTORE_NOTIFY");

        Button restoreButton = new Button(0, 0, -1, -1);

        restoreButton.iconName = "main12";

        restoreButton.caption =
                Localization.getString("RESTORE_BUTTON");
        restoreButton.focusable = true;

        restoreButton.setBordered(true);

        restoreButton.setActionListener(new RestoreAction(this));

        Button cancelButton = new Button(0, 0, -1, -1);

        cancelButton.iconName = "common1";

        cancelButton.caption =
                Localization.getString("CANCEL_BUTTON");
        cancelButton.focusable = true;

        cancelButton.setActionListener(new CancelAction(this));

        view.add(notice);
        view.add(restoreButton);
        view.add(cancelButton);

        owner.offscreen = offscreen;

        owner.canvas.repaint();
    }

    /**
     * Lets code holding this thread, such as the two actions, reach the private owner.
     */
    static MainScreen getOwner(RestoreScreenThread prompt) {
        return prompt.owner;
    }
}
