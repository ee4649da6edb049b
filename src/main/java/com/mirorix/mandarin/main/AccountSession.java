package com.mirorix.mandarin.main;

import unnamed.KeyMapper;
import unnamed.Screen;
import unnamed.TextField;

/**
 * A form that renames a roster item: the new name is in nameField.
 */
public abstract class AccountSession extends Screen {

    public TextField nameField = null;

    public AccountSession(KeyMapper canvas) {
        super(canvas);
    }
}
