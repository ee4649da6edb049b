package com.mirorix.mandarin.main;

import unnamed.KeyMapper;
import unnamed.Screen;

/**
 * The contact actions of a contact-list frame: the canvas and the frame they return to.
 */
final class BuddyActionForm {

    private final BuddyListFrame frame;

    BuddyActionForm(BuddyListFrame frame) {
        this.frame = frame;
    }

    static KeyMapper getCanvas(BuddyActionForm owner) {
        return owner.frame.canvas;
    }

    static Screen getFrame(BuddyActionForm owner) {
        return owner.frame;
    }
}
