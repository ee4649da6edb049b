package com.mirorix.mandarin.main;

import static com.mirorix.mandarin.main.Phone.*;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import standin.IcqStandIn;

/**
 * Test classes run against the ICQ stand-in: it and the MIDlet start before the class, the
 * stand-in stops after it.
 */
public abstract class IcqTestBase {

    protected static IcqStandIn icq;

    @BeforeClass
    public static void startIcq() throws Exception {
        icq = IcqStandIn.start(0, stubs("icq-accounts.txt"));
        start();
    }

    @AfterClass
    public static void stopIcq() {
        icq.stop();
    }
}
