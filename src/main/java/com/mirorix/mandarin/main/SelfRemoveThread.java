package com.mirorix.mandarin.main;

import unnamed.Button;
import unnamed.Localization;
import unnamed.OffscreenView;
import unnamed.TextComponent;

/**
 * Asks, over the contact-list frame, whether to remove oneself from a buddy's list. Yes runs
 * DeleteBuddyThread2, No runs ResetStatusThread; both close the question.
 */
final class SelfRemoveThread extends Thread {

    private final BuddyListFrame frame;
    private final ContactItem buddy;

    SelfRemoveThread(BuddyListFrame frame, ContactItem buddy) {
        this.frame = frame;
        this.buddy = buddy;
    }

    public final void run() {
        if (frame.statusIndex == -1) {
            AccountActions.showError(frame, Localization.getString("WARN_NOT_CONNECTED"));
            return;
        }
        OffscreenView question = new OffscreenView(MidletMain.screen);
        question.view.owner = frame;
        TextComponent notice = new TextComponent(0, 0, -1, -1);
        notice.text = Localization.getString("SELF_REMOVE_NOTIFY") + " " + buddy.getTitle() + "?";
        Button yesButton = new Button(0, 0, -1, -1);
        yesButton.iconName = "main12";
        yesButton.caption = Localization.getString("YES_BUTTON");
        yesButton.focusable = true;
        yesButton.setBordered(true);
        yesButton.setActionListener(new DeleteBuddyThread2(this, buddy));
        Button noButton = new Button(0, 0, -1, -1);
        noButton.iconName = "common1";
        noButton.caption = Localization.getString("NO_BUTTON");
        noButton.focusable = true;
        noButton.setActionListener(new ResetStatusThread(this));
        question.view.add(notice);
        question.view.add(yesButton);
        question.view.add(noButton);
        frame.offscreen = question;
        frame.canvas.repaint();
    }

    /**
     * Returns the frame the question is shown over.
     */
    static BuddyListFrame getFrame(SelfRemoveThread owner) {
        return owner.frame;
    }

    /**
     * Returns the account whose session sends the request.
     */
    static BuddyListFrame getAccount(SelfRemoveThread owner) {
        return owner.frame;
    }
}
