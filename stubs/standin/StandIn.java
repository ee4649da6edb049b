/*
 * Stand-in servers for local runs and tests: starts the ICQ, Mail.Ru Agent (MRIM) and HTTP stand-ins
 * of this folder on 127.0.0.1, on the ports the program's default settings name.
 * Usage: java standin.StandIn [stubs folder]
 */
package standin;

import java.io.File;

/**
 * Starts every stand-in and keeps them running until the process is stopped.
 */
public final class StandIn {

    private StandIn() {
    }

    public static void main(String[] args) throws Exception {
        File dir = new File(args.length > 0 ? args[0] : "stubs");
        IcqStandIn icq = IcqStandIn.start(IcqStandIn.DEFAULT_PORT, new File(dir, "icq-accounts.txt"));
        System.out.println("ICQ stand-in on 127.0.0.1:" + icq.port());
        HttpStandIn http = HttpStandIn.start(HttpStandIn.DEFAULT_PORT, dir, new File(dir, "opinions.log"));
        System.out.println("HTTP stand-in on 127.0.0.1:" + http.port());
        MrimStandIn mrim = MrimStandIn.start(MrimStandIn.DEFAULT_REDIRECTOR_PORT, 0, new File(dir, "mrim-accounts.txt"));
        System.out.println("MRIM stand-in: redirector on 127.0.0.1:" + mrim.redirectorPort());
        Thread.currentThread().join();
    }
}
