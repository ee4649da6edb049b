package com.mirorix.mandarin.main;

import java.io.UnsupportedEncodingException;

/**
 * Sends the e-mail and the opinion text to [Http] opinionUrl as a GET query and, once sent, shows
 * the account switcher again.
 */
final class SendOpinionAction extends Thread {
    private static final String HEX = "0123456789ABCDEF";
    private OpinionScreen screen = null;

    SendOpinionAction(OpinionScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        String url = new StringBuffer().append(MidletMain.getText(MidletMain.iniSettings, "opinionUrl", "Http"))
                .append("?email=").append(encode(this.screen.emailField.text))
                .append("&text=").append(encode(this.screen.opinionField.text)).toString();
        if (HttpFetcher.fetch(url) == null) {
            Log.print("Opinion sending failed");
            return;
        }
        MidletMain.setCurrentWindow(MidletMain.accountSwitcherFrame);
    }

    /**
     * Percent-encodes the UTF-8 bytes of the text for a query value.
     */
    private static String encode(String text) {
        byte[] bytes;
        try {
            bytes = text.getBytes("UTF-8");
        } catch (UnsupportedEncodingException ex) {
            bytes = text.getBytes();
        }
        StringBuffer out = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            int c = bytes[i] & 0xFF;
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '-' || c == '_' || c == '.') {
                out.append((char) c);
            } else {
                out.append('%').append(HEX.charAt(c >> 4)).append(HEX.charAt(c & 15));
            }
        }
        return out.toString();
    }
}
