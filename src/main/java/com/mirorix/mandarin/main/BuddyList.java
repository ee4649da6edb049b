package com.mirorix.mandarin.main;

import java.util.Vector;

/**
 * The server roster of an account: groups and buddies (ContactItem) in server order.
 */
public final class BuddyList {

    public Vector items = new Vector();
}
