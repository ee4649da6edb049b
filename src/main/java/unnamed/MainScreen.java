package unnamed;

import java.util.Hashtable;

import com.mirorix.mandarin.main.MidletMain;

/**
 * The main menu frame. Its left soft item opens the main menu (accounts, settings, opinion, info,
 * about, back menu, restore prompt, hide); the right one exits. The account switcher extends it
 * and puts its account list in the content.
 */
public class MainScreen extends Screen {

    private Hashtable actions = new Hashtable();

    public MainScreen() {
        super(MidletMain.screen);
        menuEffect = MidletMain.menuEffect;
        TreeNode mainMenu = new TreeNode(Localization.getString("MENU_ITEM"));
        mainMenu.addChild(createItem("ACCOUNTS_ITEM", new ChangeToAccountsWindowThread(this)));
        mainMenu.addChild(createItem("SETTINGS_ITEM", new ChangeToSettingsWindowThread(this)));
        mainMenu.addChild(createItem("OPINION_ITEM", new ChangeToOpinionWindowThread(this)));
        mainMenu.addChild(createItem("INFO_ITEM", new ChangeToInfoWindowThread(this)));
        mainMenu.addChild(createItem("ABOUT_ITEM", new ChangeToAboutWindowThread(this)));
        mainMenu.addChild(createItem("BACK_MENU_ITEM", new ChangeToBackMenuWindowThread(this)));
        mainMenu.addChild(createItem("RESTORE_ITEM", new RestoreScreenThread(this)));
        mainMenu.addChild(createItem("HIDE_ITEM", new ClearDisplayThread(this)));
        // The content is built by the subclass from menu.height, so the bar is packed here.
        setMenu(mainMenu, createItem("EXIT_ITEM", new AppExitThread(this)));
    }

    private TreeNode createItem(String key, Thread action) {
        actions.put(key, action);
        return menuItem(key, action);
    }

    /**
     * Returns the action of the main-menu item built with the Localization key given, or null.
     */
    public Thread getAction(String key) {
        return (Thread) actions.get(key);
    }
}
