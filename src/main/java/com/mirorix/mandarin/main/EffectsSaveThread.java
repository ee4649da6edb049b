package com.mirorix.mandarin.main;

import unnamed.Button;
import unnamed.OffscreenView;
import unnamed.Localization;
import unnamed.Panel;
import unnamed.TextComponent;

final class EffectsSaveThread extends Thread {

    private final EffectsForm effectsForm;

    EffectsSaveThread(final EffectsForm effectsForm1) {
        effectsForm = effectsForm1;
    }

    public final void run() {
        MidletMain.iniSettings.setValue("effectType", String.valueOf(effectsForm.groupChoice.getSelectedIndex()), "Effects");
        MidletMain.iniSettings.setValue("menuEffect", effectsForm.menuCheck.checked ? "true" : "false", "Effects");
        MidletMain.saveSettings();
        // No restart is needed.
        if (MidletMain.screen.transitionsEnabled &&
                (!MidletMain.screen.transitionsEnabled || effectsForm.groupChoice.getSelectedIndex() != 0 || effectsForm.menuCheck.checked)) {
            MidletMain.applyEffectsSettings();
            MidletMain.screen.setScreen(MidletMain.mainFrame);
        } else {
            OffscreenView notifyScreen = new OffscreenView(MidletMain.screen);
            Panel notifyPanel = notifyScreen.view;
            notifyPanel.canvas = effectsForm;
            TextComponent notifyInfo = new TextComponent(0, 0, -1, -1);
            notifyInfo.enabled = true;
            notifyInfo.setBordered(false);
            notifyInfo.text = Localization.getString("RESTART_NOTIFY");
            Button notifyClose = new Button(0, 0, -1, -1);
            notifyClose.iconName = "common4";
            notifyClose.caption = Localization.getString("CLOSE_BUTTON");
            notifyClose.focusable = true;
            notifyClose.setBordered(true);
            notifyClose.setActionListener(new EffectsCloseListener(this));
            notifyScreen.view.add(notifyInfo);
            notifyScreen.view.add(notifyClose);
            effectsForm.offscreen = notifyScreen;
            effectsForm.canvas.repaint();
        }
    }

    /**
     * Gives the close button's listener the form the notice is shown on.
     */
    static EffectsForm getForm(EffectsSaveThread saveThread) {
        return saveThread.effectsForm;
    }
}
