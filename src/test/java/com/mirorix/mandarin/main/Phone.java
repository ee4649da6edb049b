package com.mirorix.mandarin.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.awt.Graphics2D;
import java.io.File;
import java.lang.reflect.Method;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.device.j2se.J2SEDisplayGraphics;
import org.microemu.device.j2se.J2SEMutableImage;

import unnamed.ComboItem;
import unnamed.Component;
import unnamed.IcqListener;
import unnamed.IcqSession;
import unnamed.ItemList;
import unnamed.Localization;
import unnamed.MenuModel;
import unnamed.PropertyStore;
import unnamed.Screen;
import unnamed.SocketClient;
import unnamed.SoftMenu;
import unnamed.TreeNode;
import unnamed.TreeView;

/**
 * The shared test harness: starts the MIDlet in MicroEmulator (once per JVM, so every test class
 * runs in a fresh JVM), and plays the user's part through the emulator's own key and command paths.
 */
public final class Phone {

    private Phone() {
    }

    /** Starts the MIDlet as MicroEmulator starts it and waits until its first screen shows. */
    public static synchronized void start() throws Exception {
        if (MidletMain.screen == null) {
            org.microemu.app.Headless.main(new String[] {"--appclassloader", "system",
                    "com.mirorix.mandarin.main.MidletMain", "--propertiesjad", "midlet.jad"});
        }
        waitFor("the first screen", () -> MidletMain.screen != null && MidletMain.screen.currentScreen != null);
        sync();
    }

    /** The stand-ins' data files (the working directory is the repository root). */
    public static File stubs(String name) {
        return new File("stubs", name);
    }

    public static Screen current() {
        return MidletMain.screen.currentScreen;
    }

    public static Displayable shown() {
        return Display.getDisplay(MidletMain.midletMain).getCurrent();
    }

    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    /**
     * Gives a reader thread that has just begun handing a message to the frames (the count the
     * test waits for comes first) the moment it needs to finish, then syncs with the UI.
     */
    public static void settle() throws InterruptedException {
        Thread.sleep(150);
        sync();
    }

    /** Waits until the emulator's event thread has handled everything queued before. */
    public static void sync() throws InterruptedException {
        onUi(() -> { });
    }

    /** Runs code on the emulator's event thread (where key presses are handled) and waits for it. */
    public static void onUi(Runnable code) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        Throwable[] error = new Throwable[1];
        Display.getDisplay(MidletMain.midletMain).callSerially(() -> {
            try {
                code.run();
            } catch (Throwable t) {
                error[0] = t;
            } finally {
                done.countDown();
            }
        });
        if (!done.await(10, TimeUnit.SECONDS)) {
            fail("the event thread is stuck");
        }
        if (error[0] != null) {
            throw new AssertionError("failed on the event thread", error[0]);
        }
    }

    private static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(MidletMain.midletMain).getDisplayAccess();
    }

    /** Paints the current screen, as the display shows it before the user presses a key. */
    public static void look() throws InterruptedException {
        Image picture = Image.createImage(MidletMain.screen.getWidth(), MidletMain.screen.getHeight());
        onUi(() -> current().paint(picture.getGraphics()));
    }

    /** Presses and releases a key as the emulator's keypad does. */
    public static void key(int keyCode) throws InterruptedException {
        look();
        display().keyPressed(keyCode);
        display().keyReleased(keyCode);
        sync();
    }

    /** Posts a key press without waiting for it, for a key that ends the MIDlet. */
    public static void keyDown(int keyCode) {
        display().keyPressed(keyCode);
    }

    /** Taps the screen at a point, as the emulator's pointer does. */
    public static void tap(int x, int y) throws InterruptedException {
        look();
        display().pointerPressed(x, y);
        display().pointerReleased(x, y);
        sync();
    }

    /** Paints a component as its screen does and returns the strings it drew, in order. */
    public static Vector<String> drawn(Component component) throws InterruptedException {
        J2SEMutableImage image = new J2SEMutableImage(MidletMain.screen.getWidth(), MidletMain.screen.getHeight());
        Vector<String> strings = new Vector<>();
        Graphics g = new J2SEDisplayGraphics((Graphics2D) image.getImage().getGraphics(), image) {
            public void drawString(String text, int x, int y, int anchor) {
                strings.add(text);
                super.drawString(text, x, y, anchor);
            }
        };
        onUi(() -> component.paint(g));
        return strings;
    }

    /** Presses the key of a game action (Canvas.UP, DOWN, LEFT, RIGHT, FIRE). */
    public static void game(int action) throws InterruptedException {
        key(MidletMain.screen.getKeyCode(action));
    }

    public static void down(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            game(Canvas.DOWN);
        }
    }

    /**
     * Chooses a soft menu item: opens the left or right soft key and walks the popups down to the
     * item with the given Localization keys (or plain labels), choosing it with FIRE.
     */
    public static void menu(boolean left, String... path) throws InterruptedException {
        SoftMenu bar = current().menu;
        TreeNode node = left ? bar.leftItem : bar.rightItem;
        key(left ? -6 : -7);
        for (String label : path) {
            int index = indexOf(node.children, label);
            down(index);
            node = (TreeNode) node.children.elementAt(index);
            game(Canvas.FIRE);
        }
    }

    private static int indexOf(Vector items, String label) {
        String text = Localization.getString(label);
        for (int i = 0; i < items.size(); i++) {
            String itemLabel = ((TreeNode) items.elementAt(i)).label;
            if (itemLabel.equals(text) || itemLabel.equals(label)) {
                return i;
            }
        }
        throw new AssertionError("no menu item " + label);
    }

    /** Chooses a row of a list content by walking down from the top with the keypad. */
    public static void row(ItemList list, String label) throws InterruptedException {
        row(list, indexOf(list.items, label));
    }

    public static void row(ItemList list, int index) throws InterruptedException {
        for (int i = 0; i < 50 && list.selectedIndex != index; i++) {
            game(list.selectedIndex < index ? Canvas.DOWN : Canvas.UP);
        }
        game(Canvas.FIRE);
    }

    /** Types text into the native TextBox on show and presses its OK (or another) command. */
    public static void type(String text, int commandType) throws Exception {
        TextBox box = editor();
        onUi(() -> box.setString(text));
        press(box, commandType);
        waitFor("the editor to close", () -> shown() == MidletMain.screen);
    }

    /** Chooses a main menu item (the account switcher's left soft menu); returns the window it opens. */
    public static Screen mainMenu(String item) throws InterruptedException {
        MidletMain.setCurrentWindow(MidletMain.accountSwitcherFrame);
        menu(true, item);
        return current();
    }

    /** Opens a row of the settings list from the main menu. */
    public static void settings(String row) throws Exception {
        row(((SettingsFrame) mainMenu("SETTINGS_ITEM")).settingsList, row);
    }

    /** The settings as saved in the record store. */
    public static PropertyStore stored() {
        return stored("MANDARIN_SETTINGS");
    }

    /** A PropertyStore as saved in the record store of that name. */
    public static PropertyStore stored(String recordStore) {
        PropertyStore store = new PropertyStore();
        ComboItem.loadFile(recordStore, store);
        return store;
    }

    /** Opens the native editor of the focused field (FIRE), types the text and presses OK. */
    public static void edit(String text) throws Exception {
        game(Canvas.FIRE);
        type(text, Command.OK);
    }

    /** Chooses a command of a native screen, as its soft key does. */
    public static void press(Displayable screen, int commandType) throws Exception {
        Command command = command(screen, commandType);
        onUi(() -> display().commandAction(command, screen));
    }

    /** The native editor (TextBox) once it shows. */
    public static TextBox editor() throws InterruptedException {
        waitFor("a native editor", () -> shown() instanceof TextBox);
        return (TextBox) shown();
    }

    /** The command of the given type on a displayable (MIDP keeps them package private). */
    public static Command command(Displayable d, int commandType) throws Exception {
        Method getCommands = Displayable.class.getDeclaredMethod("getCommands");
        getCommands.setAccessible(true);
        Vector commands = (Vector) getCommands.invoke(d);
        for (int i = 0; i < commands.size(); i++) {
            Command c = (Command) commands.elementAt(i);
            if (c.getCommandType() == commandType) {
                return c;
            }
        }
        throw new AssertionError("no command of type " + commandType);
    }

    /** Points the ICQ account at a server as the network settings screen does. */
    public static void network(String host, int port) {
        MidletMain.iniSettings.setValue("host", host, "Network");
        MidletMain.iniSettings.setValue("port", String.valueOf(port), "Network");
        MidletMain.saveSettings();
        MidletMain.applyNetworkSettings();
    }

    /** Sets the ICQ account's login data as the account form does. */
    public static void account(String uin, String password) {
        MidletMain.iniSettings.setValue("uin", uin, "Account");
        MidletMain.iniSettings.setValue("password", password, "Account");
        MidletMain.saveSettings();
    }

    /** Logs the other user in with the program's own ICQ session class, as a second client. */
    public static IcqSession otherUser(String uin, String password, int port, IcqListener listener) throws Throwable {
        IcqSession other = new IcqSession();
        other.listener = listener;
        other.connection = new SocketClient();
        other.connection.connectTo("127.0.0.1:" + port);
        other.login(uin, password, 0);
        return other;
    }

    /** Logs the ICQ account in with the status menu of the contact list and waits for its roster. */
    public static void logIn(int port, String uin, String password) throws Exception {
        network("127.0.0.1", port);
        account(uin, password);
        MidletMain.setCurrentWindow(MidletMain.mainFrame);
        menu(true, "STATUS_ITEM", "STATUS_ONLINE");
        waitFor("login", () -> MidletMain.mainFrame.statusIndex == 0 && !MidletMain.mainFrame.buddyList.items.isEmpty());
    }

    /** Selects the contact-list row with the label, walking down the tree. */
    public static void select(String label) throws InterruptedException {
        select(MidletMain.mainFrame.tree, label);
    }

    public static void select(TreeView tree, String label) throws InterruptedException {
        look();
        for (int i = 0; i < 30 && (tree.getSelectedNode() == null || !tree.getSelectedNode().name.equals(label)); i++) {
            game(Canvas.UP);
        }
        for (int i = 0; i < 30 && (tree.getSelectedNode() == null || !tree.getSelectedNode().name.equals(label)); i++) {
            game(Canvas.DOWN);
        }
        assertEquals(label, tree.getSelectedNode() == null ? null : tree.getSelectedNode().name);
    }

    /** The labels of the contact-list rows. */
    public static String rows() {
        return rows(MidletMain.mainFrame.tree);
    }

    public static String rows(TreeView tree) {
        StringBuilder out = new StringBuilder();
        Vector nodes = tree.nodes;
        for (int i = 0; i < nodes.size(); i++) {
            MenuModel node = (MenuModel) nodes.elementAt(i);
            out.append(i == 0 ? "" : ",").append(node.name);
        }
        return out.toString();
    }

    public static String text(String key) {
        return Localization.getString(key);
    }

    /** What the other user's session receives: "from: text" lines. */
    public static final class Inbox implements IcqListener {
        public final Vector<String> messages = new Vector<>();

        public void rosterReceived(IcqSession session) {
        }

        public void statusChanged(IcqSession session, ContactItem buddy) {
        }

        public void messageReceived(IcqSession session, String fromUin, String text, byte[] cookie) {
            messages.addElement(fromUin + ": " + text);
        }

        public void authRequested(IcqSession session, String fromUin, String reason) {
        }

        public void disconnected(IcqSession session) {
        }
    }
}
