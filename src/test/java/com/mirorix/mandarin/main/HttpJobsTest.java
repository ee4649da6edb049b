/*
 * Checks three HTTP jobs: registration at start, the update check and the opinion. They run
 * against a local HTTP server that serves files from the stubs folder and records each request.
 * startUp binds the server before start(), because registration runs while the MIDlet starts, and
 * it copies System.out into log so the logged id can be checked. Before each test the update and
 * opinion URLs point at the server, and the unreachable-server test overwrites them with a closed
 * port.
 */
package com.mirorix.mandarin.main;

import static com.mirorix.mandarin.main.Phone.*;
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.BindException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.microedition.lcdui.Canvas;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.HttpStandIn;
import unnamed.Button;
import unnamed.Label;
import unnamed.Panel;
import unnamed.PropertyStore;
import unnamed.TextPanel;

/**
 * J22 registration id, J23 update check, J24 opinion, against the HTTP stand-in. The registration
 * runs while the MIDlet starts, before any setting can change, so this stand-in listens on the
 * loopback port the shipped /data/settings.ini names (when that port is taken, on a free one, and the
 * registration is run again).
 */
public class HttpJobsTest {

    private static HttpStandIn http;
    /**
     * Holds every byte written to System.out after startUp, for j22's check of the log.
     */
    private static final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private static PrintStream console;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void startUp() throws Exception {
        // The packaged defaults are read only to learn the registration port.
        PropertyStore defaults = new PropertyStore();
        MidletMain.loadRes("/data/settings.ini", defaults);
        int port = new URL(defaults.getValue("registerUrl", "Http", true)).getPort();
        boolean atDefaultPort = true;
        try {
            // BindException means the port is busy; the server then takes a free port, and
            // registration is repeated after start.
            http = HttpStandIn.start(port, stubs(""));
        } catch (BindException e) {
            http = HttpStandIn.start(0, stubs(""));
            atDefaultPort = false;
        }
        console = System.out;
        // Autoflush is on, so each println reaches the log right away.
        System.setOut(new PrintStream(new TeeStream(console, log), true));
        start();
        if (!atDefaultPort) {
            // the port is taken: point the settings at this stand-in and register again as MainFrame does
            MidletMain.iniSettings.setValue("registerUrl", "http://127.0.0.1:" + http.port() + HttpStandIn.REGISTER_PATH, "Http");
            // A fresh StartupThread repeats the registration against the URL just set.
            new StartupThread(MidletMain.mainFrame).start();
        }
    }

    @AfterClass
    public static void tearDown() {
        // Restores the console before the server stops.
        System.setOut(console);
        http.stop();
    }

    /** Copies the console into the captured log. */
    private static final class TeeStream extends java.io.OutputStream {
        private final PrintStream first;
        private final ByteArrayOutputStream second;

        TeeStream(PrintStream first, ByteArrayOutputStream second) {
            this.first = first;
            this.second = second;
        }

        /**
         * Each byte goes to both sinks; synchronized keeps bytes from concurrent writers in the
         * same order in the console and in the log.
         */
        public synchronized void write(int b) {
            first.write(b);
            second.write(b);
        }
    }

    @Before
    public void pointAtTheStandIn() {
        String base = "http://127.0.0.1:" + http.port();
        MidletMain.iniSettings.setValue("updateUrl", base + HttpStandIn.UPDATE_PATH, "Http");
        MidletMain.iniSettings.setValue("opinionUrl", base + HttpStandIn.OPINION_PATH, "Http");
    }

    @Test
    public void j22RegistrationIdIsFetchedAtStartAndLogged() throws Exception {
        // The first recorded id comes from the registration made at start.
        waitFor("the registration id", () -> !http.registrationIds().isEmpty());
        String id = http.registrationIds().get(0);
        waitFor("the id in the log", () -> log.toString().contains("Mandarin ID: " + id));
        // each call sends one query built afresh from the setting
        String second = RegistrationId.createId();
        // The server records ids in request order, so this call's return value must match the
        // second one.
        assertEquals(http.registrationIds().get(1), second);
        for (String query : http.registrationQueries()) {
            // Every recorded query, from start and from this call, has exactly these six numeric
            // fields in this order.
            assertTrue(query, query.matches("time=\\d+&hour=\\d+&minute=\\d+&day=\\d+&month=\\d+&year=\\d+"));
        }
    }

    /**
     * True when the info panel holds any Button, which is the download control.
     */
    private static boolean hasDownload(UpdateInfoForm form) {
        for (Object child : ((Panel) form.content).children) {
            if (child instanceof Button) {
                return true;
            }
        }
        return false;
    }

    /** Opens the info window and asks for the update information. */
    private static UpdateInfoForm openUpdateInfo() throws Exception {
        // Key code -7 on the info window starts the request, and this returns before the answer
        // arrives.
        mainMenu("INFO_ITEM");
        key(-7);
        return (UpdateInfoForm) current();
    }

    private static UpdateInfoForm checkForUpdates() throws Exception {
        UpdateInfoForm form = openUpdateInfo();
        // updateInfo stays null until the answer has been read.
        waitFor("the update information", () -> form.updateInfo != null);
        return form;
    }

    @Test
    public void j23UpdateCheckShowsInfoAndDownloadOnlyForOtherVersion() throws Exception {
        UpdateInfoForm form = checkForUpdates();
        // The lines of version.txt are the version, the download count, the update count, the URL
        // with ${port} filled in, and a description; the split limit of 5 keeps the description
        // whole even if it spans several lines.
        String[] lines = new String(Files.readAllBytes(stubs("version.txt").toPath()), StandardCharsets.US_ASCII)
                .replace("${port}", String.valueOf(http.port())).split("\n", 5);
        assertEquals(lines[0] + "|" + lines[1] + "|" + lines[2] + "|" + lines[3] + "|" + lines[4].trim(),
                form.updateInfo.latestVersion + "|" + form.updateInfo.downloadCount + "|" + form.updateInfo.updateCount
                + "|" + form.updateInfo.url + "|" + form.updateInfo.description);
        // The served version differs from the MIDlet's, and then a download button is offered.
        assertNotEquals(MidletMain.midletMain.getAppProperty("MIDlet-Version"), lines[0]);
        assertTrue(hasDownload(form));
        // UP wraps to the last line of the description, whose highlight falls below the screen
        TextPanel description = (TextPanel) ((Panel) form.content).children.lastElement();
        look();
        // The key goes through onUi, and look() before and after renders the panel around it.
        onUi(() -> description.handleKey(MidletMain.screen.getKeyCode(Canvas.UP)));
        look();

        File dir = folder.newFolder();
        // A second server reports version 1.0 with an empty description, and no download button
        // then appears.
        Files.write(new File(dir, "version.txt").toPath(), "1.0\n1\n2\nhttp://127.0.0.1/x.jar\n\n".getBytes(StandardCharsets.US_ASCII));
        HttpStandIn same = HttpStandIn.start(0, dir);
        try {
            MidletMain.iniSettings.setValue("updateUrl", "http://127.0.0.1:" + same.port() + HttpStandIn.UPDATE_PATH, "Http");
            form = checkForUpdates();
            assertEquals("1.0", form.updateInfo.latestVersion);
            assertFalse(hasDownload(form));
            // an empty description: LEFT and RIGHT find no line to move to
            TextPanel empty = (TextPanel) ((Panel) form.content).children.lastElement();
            look();
            onUi(() -> {
                empty.handleKey(MidletMain.screen.getKeyCode(Canvas.LEFT));
                empty.handleKey(MidletMain.screen.getKeyCode(Canvas.RIGHT));
            });
        } finally {
            // Stopped even when an assertion fails, which frees its port.
            same.stop();
        }
    }

    @Test
    public void j24OpinionReachesTheServer() throws Exception {
        mainMenu("OPINION_ITEM");
        // The email comes first, then the opinion one field down; the opinion mixes "&", ":" and
        // one long hyphenated word.
        edit("alice@example.org");
        down(1);
        String opinion = "Nice & quick: everything-works-through-the-stand-in-servers";
        edit(opinion);
        // the long word wraps with each character drawn once
        assertEquals(opinion, String.join("", drawn(((OpinionScreen) current()).opinionField)));
        key(-7);
        waitFor("the opinion at the server", () -> !http.opinions().isEmpty());
        // The server records the two fields joined by a tab, and after sending, the account
        // switcher frame is current.
        assertEquals("alice@example.org\t" + opinion, http.opinions().get(0).toString());
        assertSame(MidletMain.accountSwitcherFrame, current());
    }

    @Test
    public void unreachableServerShowsIoErrorAndKeepsTheOpinion() throws Exception {
        // Binds a free loopback port and closes it again, leaving a URL with nothing listening.
        java.net.ServerSocket probe = new java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        String closed = "http://127.0.0.1:" + probe.getLocalPort() + "/";
        probe.close();
        MidletMain.iniSettings.setValue("updateUrl", closed + "update", "Http");
        MidletMain.iniSettings.setValue("opinionUrl", closed + "opinion", "Http");
        UpdateInfoForm form = openUpdateInfo();
        Label wait = (Label) ((Panel) form.content).children.elementAt(0);
        // On failure the waiting label's text becomes the I/O error, and updateInfo stays null.
        waitFor("the error", () -> wait.text.equals(text("ERR_IO_EXCEPTION")));
        assertNull(form.updateInfo);

        OpinionScreen opinion = (OpinionScreen) mainMenu("OPINION_ITEM");
        opinion.opinionField.text = "lost?";
        key(-7);
        // A failed send keeps the opinion screen current with its text intact.
        assertSame(opinion, current());
        assertEquals("lost?", opinion.opinionField.text);
    }
}
