/*
 * Downloads a URL through a MIDP HttpConnection: it builds a GET request with fixed headers, reads
 * the reply one byte at a time into a string, and turns every exception into a null result. The
 * single static method shares no state with other code apart from the fixed user agent string.
 */
package com.mirorix.mandarin.main;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Fetches a URL with a GET and returns the body, or null on any failure.
 */
public final class HttpFetcher {
    private static String userAgent = "Mandarin/IM";

    public static String fetch(String urlString) {
        // The result starts empty, so a reply with no body returns "" rather than null, which
        // keeps an empty page apart from a failure.
        String response = new String();
        String method = "GET";
        String accept = "*/*";
        String pragma = "no-cache";
        String control = "no-cache";
        String connection = "close";
        try {
            String referer = urlString.substring(0, urlString.lastIndexOf('/'));
            // skip the "http://" prefix and cut at the first '/', if there is one
            String host = urlString.substring(7);
            if (host.indexOf('/') != -1) {
                host = host.substring(0, host.indexOf('/'));
            }
            HttpConnection connHttp = (HttpConnection)Connector.open(urlString, Connector.READ);
            connHttp.setRequestMethod(method);
            connHttp.setRequestProperty("Host", host);
            connHttp.setRequestProperty("Referer", referer);
            connHttp.setRequestProperty("Accept", accept);
            connHttp.setRequestProperty("User-Agent", userAgent);
            connHttp.setRequestProperty("Pragma", pragma);
            connHttp.setRequestProperty("Control", control);
            connHttp.setRequestProperty("Connection", connection);
            InputStream input = connHttp.openInputStream();
            int character = 0;
            do {
                if ((character = input.read()) != -1) {
                    // Each byte becomes one char unchanged, so multibyte text is not decoded here.
                    response = new StringBuffer().append(response).append((char)character).toString();
                    continue;
                }
                break;
            } while (true);
            input.close();
            connHttp.close();
        }
        catch (ConnectionNotFoundException connectionNotFoundException) {
            response = null;
        }
        catch (IOException ioe) {
            response = null;
        }
        catch (Throwable throwable) {
            // This also catches runtime errors such as the substring failures above.
            response = null;
        }
        return response;
    }
}
