/*
 * Builds the effects settings screen: a label, five radio rows gathered in one choice group, and a
 * menu-effect check box, each preset from the stored "Effects" values. Back runs
 * ShowMainFrameThread and Save runs EffectsSaveThread; the edited values stay in the public
 * typeChoice and menuCheck fields.
 */
package com.mirorix.mandarin.main;

import unnamed.CheckBox;
import unnamed.ComboItem;
import unnamed.ItemListener;
import unnamed.Localization;
import unnamed.Panel;
import unnamed.Screen;

/**
 * Effects settings: the transition type as one radio item per "effectType" value (0 none, 1 cross
 * fade, 2 wipe, 3 slide, 4 zoom) and the menu effect as a check box, from the "Effects" section.
 */
public final class EffectsForm extends Screen {

    public ItemListener typeChoice = null;
    public CheckBox menuCheck = null;

    public EffectsForm() {
        super(MidletMain.screen);
        setMenu(menuItem("BACK_ITEM", new ShowMainFrameThread(this)), menuItem("SAVE_ITEM", new EffectsSaveThread(this)));
        Panel panel = newPanel();
        addText(panel, Localization.getString("EFFECT_TYPE_LABEL") + ":");
        String[] typeNames = {"EFFECT_NONE_RADIO", "EFFECT_CROSSFADE_RADIO", "EFFECT_WIPE_RADIO", "EFFECT_SLIDE_RADIO",
                "EFFECT_ZOOM_RADIO"};
        // One ItemListener holds all five rows, so picking one row deselects the others.
        typeChoice = new ItemListener();
        for (int i = 0; i < typeNames.length; i++) {
            ComboItem typeItem = new ComboItem(0, 0, -1, -1);
            typeItem.setFocusable(true);
            typeItem.setText(Localization.getString(typeNames[i]));
            // Only the first row gets a border.
            if (i == 0) {
                typeItem.setBordered(true);
            }
            typeChoice.add(typeItem);
            panel.add(typeItem);
        }
        // The stored number is an index into typeNames, so 2 selects the wipe row.
        typeChoice.setSelected(MidletMain.getInteger(MidletMain.iniSettings, "effectType", "Effects"));
        menuCheck = new CheckBox(0, 0, -1, -1);
        menuCheck.focusable = true;
        menuCheck.text = Localization.getString("MENU_EFFECT_CHECK");
        // The check box starts from the stored "menuEffect" flag.
        menuCheck.checked = MidletMain.getSelected(MidletMain.iniSettings, "menuEffect", "Effects");
        panel.add(menuCheck);
        setContent(panel);
    }
}
