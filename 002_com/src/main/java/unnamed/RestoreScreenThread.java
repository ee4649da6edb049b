package unnamed;

import com.mirorix.mandarin.main.MidletMain;

/**
 * Builds an offscreen restore prompt over MidletMain.screen: a notice with restore and cancel
 * buttons. It attaches the prompt to the owner and repaints.
 */
final class RestoreScreenThread extends Thread {

    private final MainScreen owner;

    RestoreScreenThread(MainScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        OffscreenView offscreen =
                new OffscreenView(MidletMain.
                screen);

        Container view = offscreen.view;

        MainScreen ownerScreen = owner;

        view.owner = ownerScreen;

        TextBlock notice = new TextBlock(0, 0, -1, -1);

        notice.highlighted = true;

        notice.setBordered(false);
        notice.text =
                Strings.get("RESTORE_NOTIFY");

        TextUtil restoreButton = new TextUtil(0, 0, -1, -1);

        restoreButton.iconName = "main12";

        restoreButton.caption =
                Strings.get("RESTORE_BUTTON");
        restoreButton.defaultButton = true;

        restoreButton.setBordered(true);

        restoreButton.setActionListener(new RestoreAction(this));

        TextUtil cancelButton = new TextUtil(0, 0, -1, -1);

        cancelButton.iconName = "common1";

        cancelButton.caption =
                Strings.get("CANCEL_BUTTON");
        cancelButton.defaultButton = true;

        cancelButton.setActionListener(new CancelAction(this));

        view.add(notice);
        view.add(restoreButton);
        view.add(cancelButton);

        // Assigned only once all children are added, so the repaint shows the full prompt.
        owner.offscreen = offscreen;

        owner.canvas.repaint();
    }

    /**
     * Exposes the owner to classes holding this thread, such as the actions it creates.
     */
    static MainScreen getOwner(RestoreScreenThread t) {
        return t.owner;
    }
}
