/*
 * Saves the effects form's choices to the Effects section of the settings and persists them. It
 * then either applies them at once and returns to the main frame, or leaves the form open and
 * shows a restart notice as an overlay.
 */
package com.mirorix.mandarin.main;

import unnamed.Button;
import unnamed.OffscreenView;
import unnamed.Localization;
import unnamed.TextComponent;

final class EffectsSaveThread extends Thread {

    private final EffectsForm effectsForm;

    EffectsSaveThread(final EffectsForm form) {
        effectsForm = form;
    }

    public final void run() {
        // The type is stored as its index in text form, which applyEffectsSettings reads back with
        // getInteger. The menu flag is stored as "true" or "false" to match getSelected.
        MidletMain.iniSettings.setValue("effectType", String.valueOf(effectsForm.typeChoice.getSelectedIndex()), "Effects");
        MidletMain.iniSettings.setValue("menuEffect", effectsForm.menuCheck.checked ? "true" : "false", "Effects");
        MidletMain.saveSettings();
        // Effects that were on and stay on apply at once; any other change needs a restart
        if (MidletMain.screen.transitionsEnabled &&
                (effectsForm.typeChoice.getSelectedIndex() != 0 || effectsForm.menuCheck.checked)) {
            MidletMain.applyEffectsSettings();
            MidletMain.screen.setScreen(MidletMain.mainFrame);
        } else {
            // The notice is built as an offscreen view owned by the effects form. The form's
            // offscreen is then set and its canvas repainted so the notice appears over it. The
            // close listener receives this thread and reaches the form through getForm.
            OffscreenView notifyScreen = new OffscreenView(MidletMain.screen);
            notifyScreen.view.owner = effectsForm;
            TextComponent notifyInfo = new TextComponent(0, 0, -1, -1);
            notifyInfo.focusable = true;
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
