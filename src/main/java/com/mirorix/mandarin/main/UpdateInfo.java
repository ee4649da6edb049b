package com.mirorix.mandarin.main;

/**
 * The update information fetched by UpdateCheckThread and shown by UpdateInfoForm.
 */
public final class UpdateInfo {
    public String latestVersion = null;
    public String downloadCount = null;
    public String updateCount = null;
    public String url = null;
    public String description = null;
}
