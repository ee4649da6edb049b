package unnamed;

import com.mirorix.mandarin.main.MidletMain;

/**
 * Restore button of the restore prompt: puts the default settings from /data/settings.ini back
 * in place of the stored ones, saves and applies them, then closes the prompt.
 */
final class RestoreAction extends Thread {

    private final RestoreScreenThread prompt;

    RestoreAction(RestoreScreenThread prompt) {
        this.prompt = prompt;
    }

    public final void run() {
        MidletMain.iniSettings.entries.removeAllElements();
        MidletMain.loadRes("/data/settings.ini", MidletMain.iniSettings);
        MidletMain.saveSettings();
        MidletMain.applyAppearanceSettings();
        MidletMain.applyEffectsSettings();
        MidletMain.applyAlarmSettings();
        MidletMain.applyNetworkSettings();
        MidletMain.applyTransactionSettings();
        MainScreen owner = RestoreScreenThread.getOwner(prompt);
        owner.offscreen = null;
        owner.canvas.repaint();
    }
}
