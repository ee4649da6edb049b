package com.mirorix.mandarin.main;

import unnamed.Button;
import unnamed.Dialog;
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
            Dialog notifyScreen = new Dialog(MidletMain.screen);
            Panel notifyPanel = notifyScreen.panel;
            notifyPanel.handler = effectsForm;
            TextComponent notifyInfo = new TextComponent(0, 0, -1, -1);
            notifyInfo.enabled = true;
            notifyInfo.setFocused(false);
            notifyInfo.text = Localization.getString("RESTART_NOTIFY");
            Button notifyClose = new Button(0, 0, -1, -1);
            notifyClose.iconName = "common4";
            notifyClose.label = Localization.getString("CLOSE_BUTTON");
            notifyClose.enabledFlag = true;
            notifyClose.setEnabled(true);
            notifyClose.setListener(new EffectsCloseListener(this));
            notifyScreen.panel.addChild(notifyInfo);
            notifyScreen.panel.addChild(notifyClose);
            effectsForm.dialog = notifyScreen;
            effectsForm.canvas.repaint();
        }
    }
}
