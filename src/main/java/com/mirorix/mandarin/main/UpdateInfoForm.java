/*
 * Shows update information for the application in stages chosen by buildScreen. State 0 shows a
 * please-wait label and starts UpdateCheckThread with this form and that label. State 1 shows the
 * fields of updateInfo as labels, an optional download button and a text panel holding the
 * description. Every buildScreen call rebuilds the soft menu, with Back on the left and Homepage
 * on the right; states 0 and 1 also replace the screen content.
 */
package com.mirorix.mandarin.main;

import unnamed.Button;
import unnamed.ContainerListener;
import unnamed.FadeScreen;
import unnamed.Label;
import unnamed.Localization;
import unnamed.Panel;
import unnamed.SoftMenu;
import unnamed.TextLine;
import unnamed.TextPanel;
import unnamed.TextCodec;
import unnamed.TreeNode;

public final class UpdateInfoForm
extends unnamed.Screen {
    /**
     * A new menu is created on every buildScreen call, so this field always refers to the latest
     * one.
     */
    public SoftMenu menu = null;
    /**
     * Must be non-null before buildScreen(1) runs, because that state reads latestVersion,
     * downloadCount, updateCount, url and description from it. State 0 does not read it.
     */
    public UpdateInfo updateInfo = null;

    public UpdateInfoForm() {
        super(MidletMain.screen);
        this.menu = new SoftMenu(0, -1, -1, -1);
        this.menu.popupWidth = 80;
        this.buildScreen(0);
    }

    /**
     * State 0 is the waiting view and state 1 is the result view. Any other value rebuilds only
     * the menu and leaves the current content unchanged.
     */
    public final void buildScreen(int state) {
        this.menu = new SoftMenu(0, -1, -1, -1);
        this.menu.popupWidth = 80;
        TreeNode backItem = new TreeNode(Localization.getString("BACK_ITEM"));
        backItem.action = new UpdateBackAction(this);
        this.menu.setLeftItem(backItem);
        TreeNode homeItem = new TreeNode(Localization.getString("HOMEPAGE"));
        homeItem.action = new HomepageAction(this);
        this.menu.setRightItem(homeItem);
        this.setMenu(this.menu);
        this.menu.pack();
        switch (state) {
            case 0: {
                Panel body = new Panel(0, 0, -1, -this.menu.height, new ContainerListener());
                body.focusable = true;
                body.setSelected(true);
                Label waitLabel = new Label(0, 0, -1, -1);
                waitLabel.focusable = false;
                waitLabel.wrapText = true;
                waitLabel.text = Localization.getString("PLS_WAIT");
                body.add(waitLabel);
                this.setContent(body);
                // The thread is started after setContent, so the wait view is already installed
                // when the check begins.
                new UpdateCheckThread(this, waitLabel).start();
                break;
            }
            case 1: {
                Panel body = new Panel(0, 0, -1, -this.menu.height, new ContainerListener());
                body.focusable = true;
                body.setSelected(true);
                Label lastVersionLabel = new Label(0, 0, -1, -1);
                lastVersionLabel.focusable = true;
                lastVersionLabel.setBordered(true);
                lastVersionLabel.wrapText = true;
                lastVersionLabel.text = new StringBuffer().append(Localization.getString("LATEST_VERSION")).append(": ").append(this.updateInfo.latestVersion).toString();
                body.add(lastVersionLabel);
                Label curVersionLabel = new Label(0, 0, -1, -1);
                curVersionLabel.focusable = true;
                curVersionLabel.wrapText = true;
                // The current version is read from the MIDlet-Version application property.
                curVersionLabel.text = new StringBuffer().append(Localization.getString("CURRENT_VERSION")).append(": ").append(MidletMain.midletMain.getAppProperty("MIDlet-Version")).toString();
                body.add(curVersionLabel);
                // This is a plain string comparison. For example, a current "1.2" against a latest
                // "1.3" shows the download button, and so does a current "1.3" against a latest
                // "1.2". Only identical strings hide the button.
                if (!MidletMain.midletMain.getAppProperty("MIDlet-Version").equals(this.updateInfo.latestVersion)) {
                    Button downloadButton = new Button(0, 0, -1, -1);
                    downloadButton.focusable = true;
                    downloadButton.iconName = "main24";
                    downloadButton.caption = Localization.getString("DLOAD_NEWEST");
                    downloadButton.setActionListener(new DownloadNewestAction(this));
                    body.add(downloadButton);
                }
                Label dloadCountLabel = new Label(0, 0, -1, -1);
                dloadCountLabel.focusable = true;
                dloadCountLabel.wrapText = true;
                dloadCountLabel.text = new StringBuffer().append(Localization.getString("DOWNLOAD_COUNT")).append(": ").append(this.updateInfo.downloadCount).toString();
                body.add(dloadCountLabel);
                Label updateCountLabel = new Label(0, 0, -1, -1);
                updateCountLabel.focusable = true;
                updateCountLabel.wrapText = true;
                updateCountLabel.text = new StringBuffer().append(Localization.getString("UPDATE_COUNT")).append(": ").append(this.updateInfo.updateCount).toString();
                body.add(updateCountLabel);
                Label latestURLLabel = new Label(0, 0, -1, -1);
                latestURLLabel.focusable = true;
                latestURLLabel.wrapText = true;
                // The URL from updateInfo is shown as plain text in the label.
                latestURLLabel.text = new StringBuffer().append(Localization.getString("VERSION_URL")).append(": ").append(this.updateInfo.url).toString();
                body.add(latestURLLabel);
                TextPanel textBox = new TextPanel(0, 0, -1, 128);
                textBox.owner = this;
                textBox.focusable = true;
                // getBytes uses the platform default encoding, and the whole array is passed to
                // decodeString.
                byte[] bytes = TextCodec.decode(this.updateInfo.description).getBytes();
                // The decoded bytes become a single TextLine, added as the only paragraph of the
                // text panel.
                TextLine infoItem = new TextLine(FadeScreen.decodeString(bytes, 0, bytes.length, false));
                textBox.paragraphs.addElement(infoItem);
                textBox.laidOut = false;
                body.add(textBox);
                this.setContent(body);
                break;
            }
            default:
                break;
        }
    }
}
