/*
 * Asks a registration service for a client ID by sending the current time as query parameters and
 * returns the fetched reply as the ID.
 */
package com.mirorix.mandarin.main;

import java.util.Calendar;
import java.util.Date;

public final class RegistrationId
{
    private static String registerUrl = "http://registry.example/services/mandarin/scripts/register.php";
    private static Date registerDate = null;
    private static Calendar registerCalendar = null;

    public static String createId()
    {
        registerDate = new Date();
        registerCalendar = Calendar.getInstance();
        // The address is read afresh from the [Http] registerUrl setting on every call, so each call sends one query.
        registerUrl = MidletMain.getText(MidletMain.iniSettings, "registerUrl", "Http");

        // The query carries epoch milliseconds plus hour, minute, day, month and year;
        // Calendar.MONTH counts from zero, so March is sent as month=2.
        registerUrl += "?time=" + registerDate.getTime();
        registerUrl += "&hour=" + registerCalendar.get(Calendar.HOUR_OF_DAY);
        registerUrl += "&minute=" + registerCalendar.get(Calendar.MINUTE);
        registerUrl += "&day=" + registerCalendar.get(Calendar.DAY_OF_MONTH);
        registerUrl += "&month=" + registerCalendar.get(Calendar.MONTH);
        registerUrl += "&year=" + registerCalendar.get(Calendar.YEAR);
        // Whatever text the fetch returns is used as the ID, and it is logged before being
        // returned.
        String clientId = HttpFetcher.fetch(registerUrl);

        System.out.println("Mandarin ID: " + clientId);

        return clientId;
    }
}
