package com.mirorix.mandarin.main;

import unnamed.Label;
import unnamed.Localization;

/**
 * Fetches the update information from [Http] updateUrl, fills the form's updateInfo and shows it.
 * The reply is plain text: the latest version, the download count, the update count and the URL on
 * one line each, then the description (the rest of the body).
 */
final class UpdateCheckThread extends Thread {
    private UpdateInfoForm form = null;
    private Label waitLabel = null;
    private String reply = null;
    private int position = 0;

    UpdateCheckThread(UpdateInfoForm form, Label waitLabel) {
        this.form = form;
        this.waitLabel = waitLabel;
    }

    public final void run() {
        this.reply = HttpFetcher.fetch(MidletMain.getText(MidletMain.iniSettings, "updateUrl", "Http"));
        if (this.reply == null) {
            this.waitLabel.text = Localization.getString("ERR_IO_EXCEPTION");
            MidletMain.screen.repaint();
            return;
        }
        UpdateInfo info = new UpdateInfo();
        info.latestVersion = this.nextLine();
        info.downloadCount = this.nextLine();
        info.updateCount = this.nextLine();
        info.url = this.nextLine();
        info.description = this.reply.substring(this.position).trim();
        this.form.updateInfo = info;
        this.form.buildScreen(1);
        MidletMain.screen.repaint();
    }

    /**
     * Returns the next line of the reply without its line end, or an empty string at the end.
     */
    private String nextLine() {
        int end = this.reply.indexOf('\n', this.position);
        if (end < 0) {
            end = this.reply.length();
        }
        String line = this.reply.substring(this.position, end).trim();
        this.position = end < this.reply.length() ? end + 1 : end;
        return line;
    }
}
