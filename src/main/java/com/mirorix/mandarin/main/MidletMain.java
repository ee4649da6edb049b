/*
 * The application's entry point and its shared global state. startApp creates the key-mapping
 * screen, then loads smiles, x-status data, settings, buddy list, localization and icon sets. It
 * builds the main, chat and account-switcher frames before applying the stored settings, because
 * the apply methods write into those frames. Settings, buddy list and hotkeys each live in their
 * own PropertyStore and are loaded and saved through ComboItem under fixed record names. The
 * static getters read typed values from a store and return defaults in place of missing entries.
 * Every other class reads the static status and client fields set here.
 */
package com.mirorix.mandarin.main;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.ByteUtils;
import unnamed.ComboItem;
import unnamed.CrossFade;
import unnamed.FadeScreen;
import unnamed.Fonts;
import unnamed.HotKey;
import unnamed.ImageLoader;
import unnamed.KeyMapper;
import unnamed.Localization;
import unnamed.PacketParser;
import unnamed.PacketSender;
import unnamed.PropertyStore;
import unnamed.IcqSession;
import unnamed.Screen;
import unnamed.SlideTransition;
import unnamed.Smiles;
import unnamed.TextBlock;
import unnamed.Theme;
import unnamed.ThemeLoader;
import unnamed.Transition;
import unnamed.Window;
import unnamed.XStatusTable;

/**
 * The main midlet class.
 */
public class MidletMain extends MIDlet {

    public static MidletMain midletMain = null;
    public static KeyMapper screen = null;
    public static MainFrame mainFrame = null;
    public static ChatFrame chatFrame = null;
    // Accounts (unnamed.AccountRoot); the first ICQ account is the main frame
    public static Vector accounts = new Vector();
    public static BuddyListFrame account = null;
    public static AccountSwitcherFrame accountSwitcherFrame = null;
    public static InfoFrame infoFrame = null;
    public static PropertyStore iniSettings = new PropertyStore();
    public static PropertyStore iniBuddyList = new PropertyStore();
    public static PropertyStore iniHotkeys = new PropertyStore();
    public static ChatHistoryScreen historyFrame = null;
    public static IcqSession session = null;
    public static PacketParser packetParser = null;
    public static PacketSender packetSender = null;
    // Current status options:
    public static int statusId = -1;
    public static int xStatusId = -1;
    public static int privacyMode = 1;
    public static int privacyItemId = -1;
    public static String userId = null;
    public static String userNick = null;
    public static String userPassword = null;
    public static String host = null;
    public static int port = 0;
    // Client settings:
    public static boolean isScrollToLast = true;
    public static boolean isExpand = true;
    public static boolean isSound = false;
    public static int vibrateDelay = 500;
    public static int volumeLevel = 100;
    public static int keepAliveDelay = 60;
    public static boolean menuEffect = false;
    public static boolean restoreText = false;
    public static boolean isSortByUnread = false;
    public static boolean isHistoryEnabled = true;
    public static String saveFolder = null;
    public static boolean receiveAll = false;
    // temp variables
    public static boolean isWriting = false; // chat
    // Images
    public static ImageLoader guiIcons = new ImageLoader();

    public void startApp() {
        midletMain = this;
        // Create instance of the KeyMapper
        screen = new KeyMapper(this);
        // Transitions stay off until applyEffectsSettings turns them on from the stored settings.
        screen.transitionsEnabled = false;
        screen.fullScreen = true;
        Display.getDisplay(this).setCurrent(screen);
        // Preparing smiles
        Smiles.init(this);
        Smiles.load();
        // Loading XStatus data
        XStatusTable.loadIcons();
        XStatusTable.loadTitles();
        XStatusTable.loadTexts();
        // Loading and parsing settings
        loadSettings();
        // So, load buddylist.
        loadBuddyList();
        // Load interface
        Localization.init();
        // Each image set is loaded under its own base number, and the bases are spaced 256 apart.
        guiIcons.loadImages(256, "chat");
        guiIcons.loadImages(512, "status");
        guiIcons.loadImages(768, "common");
        guiIcons.loadImages(1024, "main");
        guiIcons.loadImages(1280, "clients");
        guiIcons.loadImages(1536, "xstatus");
        guiIcons.loadImages(1792, "pstatus");
        guiIcons.loadImages(2048, "plist");
        // Creating main and chat application frames
        mainFrame = new MainFrame();
        new MrimAccountFrame();
        chatFrame = new ChatFrame();
        accountSwitcherFrame = new AccountSwitcherFrame();
        new GarbageCollectorThread(this).start();
        // Applying settings
        applyAppearanceSettings();
        applyEffectsSettings();
        applyAlarmSettings();
        applyNetworkSettings();
        applyTransactionSettings();
        isHistoryEnabled = getSelected(iniSettings, "enabled", "History");
        loadHotkeys();
        // Hotkeys are applied only after loadHotkeys has filled iniHotkeys.
        applyHotkeys();
        // Proceed to the main window or to the first run form
        if (getSelected(iniSettings, "isFirstRun", "Master")) {
            screen.setScreen(new MasterForm());
        } else {
            screen.setScreen(mainFrame);
        }
    }

    public static void setCurrentWindow(Screen window) {
        screen.setScreen(window);
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    public static void loadSettings() {
        ComboItem.loadFile("MANDARIN_SETTINGS", iniSettings);
        // A store without Network/host counts as missing. In that case the bundled defaults are
        // loaded and saved at once, so the next start finds them.
        if (!iniSettings.contains("Network", "host")) {
            Log.print("Settings unexist. Loadinng default...");
            loadRes("/data/settings.ini", iniSettings);
            saveSettings();
        }
    }

    public static void saveSettings() {
        ComboItem.saveFile("MANDARIN_SETTINGS", iniSettings);
    }

    public static void loadBuddyList() {
        ComboItem.loadFile("MANDARIN_BUDDYLIST", iniBuddyList);
    }

    public static void saveBuddyList() {
        ComboItem.saveFile("MANDARIN_BUDDYLIST", iniBuddyList);
    }

    public static void loadHotkeys() {
        ComboItem.loadFile("MANDARIN_HOTKEYS", iniHotkeys);
    }

    public static void saveHotkeys() {
        ComboItem.saveFile("MANDARIN_HOTKEYS", iniHotkeys);
    }

    /**
     * Binds every stored hotkey ([Hotkeys] index = key code) to the action of MainMenuFrame's row
     * with that index, on every screen.
     */
    public static void applyHotkeys() {
        // Clearing first means that calling this again after a hotkey change replaces the bindings
        // rather than adding duplicates.
        screen.hotKeys.removeAllElements();
        for (int i = 0; i < MainMenuFrame.keyNames.length; i++) {
            String keyCode = getText(iniHotkeys, String.valueOf(i), "Hotkeys");
            Thread action = MainMenuFrame.getAction(i);
            // Rows with no stored key, or with no action, are skipped. A key that is not a number
            // is logged and skipped, and the loop goes on with the next row.
            if (keyCode.length() > 0 && action != null) {
                try {
                    screen.hotKeys.addElement(new HotKey(Integer.parseInt(keyCode), action));
                } catch (NumberFormatException e) {
                    Log.printError("Bad hotkey " + keyCode, false);
                }
            }
        }
    }

    /**
     * Reads a bundled resource into the store. It returns without change if the resource is not
     * found or reading fails.
     */
    public static void loadRes(String fileName, PropertyStore store) {
        try {
            InputStream iStream;
            if ((iStream = Class.forName("com.mirorix.mandarin.main.MidletMain").getResourceAsStream(fileName)) == null) {
                return;
            }
            try {
                String output = new String();
                int i;
                while ((i = iStream.read()) != -1) {
                    // Each byte read becomes one char, so every byte maps to a single character
                    // and no multi-byte decoding is done.
                    output = output + (char) i;
                }
                store.load(output.getBytes());
            } catch (IOException e) {
                return;
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false for a missing value. It returns true only when the value's hash code equals
     * that of "true".
     */
    public static boolean getSelected(PropertyStore store, String param, String group) {
        String value = store.getValue(param, group, true);
        if (value == null) {
            return false;
        }
        if (value.hashCode() == "true".hashCode()) {
            return true;
        }
        return false;
    }

    /**
     * Returns an empty string in place of a missing value, so callers can call length() without a
     * null check.
     */
    public static String getText(PropertyStore store, String param, String group) {
        String value = store.getValue(param, group, true);
        if (value == null) {
            value = new String();
        }
        return value;
    }

    /**
     * Returns 0 for a missing or empty value. Any other value goes to Integer.parseInt, which
     * throws NumberFormatException if the value is not a number.
     */
    public static int getInteger(PropertyStore store, String param, String group) {
        String value = store.getValue(param, group, true);
        int val = 0;
        if (value == null) {
            return val;
        }
        if (value.hashCode() != "".hashCode()) {
            val = Integer.parseInt(value);
        }
        return val;
    }

    public static void applyAppearanceSettings() {
        int theme = getInteger(MidletMain.iniSettings, "theme", "Appearance");
        String[] themes = MidletMain.iniSettings.getKeysMatching("Themes", true);
        // When the stored theme index is not below the number of Themes entries, no theme is
        // loaded, but fonts and list flags are still applied.
        if (themes.length > theme) {
            // A theme is two files of one name: the .ini for ThemeLoader's styles, the .xml for Theme
            String path = getText(MidletMain.iniSettings, themes[theme], "Themes");
            // The stored path must contain a '.', because everything from the last dot on is cut.
            // Example: "themes/dark.ini" becomes "themes/dark", from which both file names are
            // built.
            path = path.substring(0, path.lastIndexOf('.'));
            ThemeLoader.loadTheme(path + ".ini");
            Theme.loadTheme(path + ".xml");
        }
        Fonts.apply();
        mainFrame.sortByStatus = getSelected(iniSettings, "srtByStatus", "Appearance");
        mainFrame.sortByName = getSelected(iniSettings, "srtByName", "Appearance");
        mainFrame.showMainDir = getSelected(iniSettings, "isShMDir", "Appearance");
        isScrollToLast = getSelected(iniSettings, "isScrToLast", "Appearance");
        isExpand = getSelected(iniSettings, "isExpand", "Appearance");
        mainFrame.hideGroups = getSelected(iniSettings, "hideGroups", "Appearance");
        mainFrame.hideOffline = getSelected(iniSettings, "hideOffline", "Appearance");
        // Need to think about another behavior
        MainFrame.updateTheme();
        mainFrame.updateList();
        screen.repaint();
    }

    public static void applyAlarmSettings() {
        vibrateDelay = getInteger(iniSettings, "vibrateDelay", "Alarm");
        isSound = getSelected(iniSettings, "sounds", "Alarm");
        volumeLevel = getInteger(iniSettings, "volume", "Alarm");
    }

    public static void applyNetworkSettings() {
        keepAliveDelay = getInteger(iniSettings, "delay", "Network");
    }

    public static void applyTransactionSettings() {
        saveFolder = getText(iniSettings, "saveFolder", "Transaction");
        receiveAll = getSelected(iniSettings, "receiveAll", "Transaction");
    }

    /**
     * Saves the account's settings store (status message and x-status texts) and, while the
     * account is online, sends its x-status and privacy mode. The first account's x-status is
     * also the one its next login sends.
     */
    public static void saveStatusSettings(Window account, int xStatus, int privacyMode, int privacyItemId) {
        // The store is saved only when the account shares the main settings store, compared by
        // identity.
        if (account.settings == iniSettings) {
            saveSettings();
        }
        if (account == mainFrame) {
            xStatusId = xStatus;
        }
        // A statusIndex of -1 or a null connection counts as offline, and nothing is sent. The
        // three requests go out in this order on the account's own connection.
        if (account.statusIndex != -1 && account.connection != null) {
            try {
                TextBlock.sendXStatus(account.connection, xStatus, IcqSession.STATUS_CODES[account.statusIndex]);
                TextBlock.sendPrivacyMode(account.connection, privacyItemId, privacyMode);
                TextBlock.sendRosterRequest(account.connection);
            } catch (IOException e) {
                Log.printError("Can't send status", true);
            }
        }
    }

    public static void applyEffectsSettings() {
        int type = getInteger(iniSettings, "effectType", "Effects");
        boolean menuEffectOn = getSelected(iniSettings, "menuEffect", "Effects");
        menuEffect = menuEffectOn;
        Transition showTransition = null;
        Transition hideTransition = null;

        // Type 0 with the menu effect off turns every effect off and returns early. Type 0 with
        // the menu effect on enables transitions but leaves both frame transitions null.
        if (type == 0 && !menuEffectOn) {
            screen.transitionsEnabled = false;
            mainFrame.showTransition = null;
            mainFrame.hideTransition = null;
            mainFrame.menuEffect = false;
            chatFrame.menuEffect = false;
            accountSwitcherFrame.menuEffect = false;
            return;
        }

        screen.transitionsEnabled = true;

        // A type above 4 matches no case, so both transitions stay null.
        switch (type) {
            case 0:
                break;
            case 1: // Cross Fade
                showTransition = new CrossFade(screen, 500);
                hideTransition = new CrossFade(screen, 500);

                break;
            case 2:
                showTransition = new ByteUtils(screen, 500, (byte) 0, false);
                hideTransition = new ByteUtils(screen, 500, (byte) 0, true);

                break;
            case 3: // Slide
                showTransition = new SlideTransition(screen, 500, (byte) 0, false);
                hideTransition = new SlideTransition(screen, 500, (byte) 0, true);

                break;
            case 4: // Zoom
                showTransition = new FadeScreen(screen, 500, false);
                hideTransition = new FadeScreen(screen, 500, true);

                break;
        }

        mainFrame.showTransition = showTransition;
        mainFrame.hideTransition = hideTransition;
        mainFrame.menuEffect = menuEffectOn;
        chatFrame.menuEffect = menuEffectOn;
        accountSwitcherFrame.menuEffect = menuEffectOn;

        // transitionMode is set only on the main and chat frames. The account switcher frame gets
        // only the menu flag.
        mainFrame.transitionMode = 1;
        chatFrame.transitionMode = 1;
    }

}
