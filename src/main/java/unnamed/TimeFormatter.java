/*
 * Formats seconds-based timestamps as "dd.mm.yyyy hh:mm" using a month-length byte table built
 * from a comma-separated source at class load. getCurrentTime converts device time to seconds,
 * adds three hour offsets from the TimeZone ini section, and passes the total to formatTimestamp.
 * formatTimestamp splits off seconds, minutes and hours, then walks years and months from 1970 by
 * subtracting their lengths.
 */
package unnamed;

import com.mirorix.mandarin.main.MidletMain;

import java.io.ByteArrayOutputStream;
import java.util.Date;
import java.util.Vector;

/**
 *
 * Time formatting
 */
public final class TimeFormatter {
    private static final byte[] monthDays;

    static {
	// Comma separated list: items starting with '*' are literal characters, others are decimal numbers
	String source = "";
	Vector items = new Vector();
	StringBuffer item = new StringBuffer();
	int length = source.length();
	for (int i = 0; i < length; i++) {
	    char ch = source.charAt(i);
	    if (ch == ',') {
		items.addElement(item.toString());
		item.delete(0, item.length());
	    } else {
		item.append(ch);
	    }
	}
	items.addElement(item.toString());
	String[] parts = new String[items.size()];
	items.copyInto(parts);
	ByteArrayOutputStream stream = new ByteArrayOutputStream();
	for (int i = 0; i < parts.length; i++) {
	    String part = parts[i];
	    if (part.charAt(0) == '*') {
		for (int j = 1; j < part.length(); j++) {
		    stream.write((byte) part.charAt(j));
		}
	    } else {
		// Each numeric item becomes exactly one byte, so monthDays has one entry per item.
		stream.write(Integer.parseInt(part, 10));
	    }
	}
	// formatTimestamp reads indices 0 to 11, but uses februaryLength instead of index 1.
	monthDays = stream.toByteArray();
    }

    private static String formatTimestamp(boolean timeOnly, long targetTime) {
	// 0 is treated as missing data rather than as the epoch.
	if (targetTime == 0) {
	    return "[incorrect data]";
	}
	int timestamp[] = new int[6];

	timestamp[0] = (int) (targetTime % 60);
	timestamp[1] = (int) ((targetTime / 60) % 60);
	
	targetTime -= timestamp[1] * 60;
	timestamp[2] = (int) ((targetTime / 3600) % 24);
	
	targetTime -= timestamp[2] * 3600;
	timestamp[3] = (int) (targetTime / 86400);
	
	int year = 1970;
	int days = timestamp[3];
	
	// Treats a year divisible by 4 as 366 days, except 2000. A remainder equal to the full year
	// length stays in that year. Example: 400 days leaves 1970 (365) with 35 days in 1971.
	while (true) {
	    int toSubtract = 365;
	    if (((year % 4) == 0) && (year != 2000)) {
		toSubtract++;
	    }
	    if ((days - toSubtract) <= 0) {
		break;
	    }
	    
	    days -= toSubtract;
	    year++;
	}

	timestamp[3] = days;
	timestamp[5] = year;
	
	int month = 0;
	byte februaryLength;
	if (((year % 4) == 0) && (year != 2000)) {
	    februaryLength = 29;
	} else {
	    februaryLength = 28;
	}
	
	// The zero-based month stops at 12 so monthDays is never read past index 11.
	while (true) {
	    if (month == 12) {
		break;
	    }
	    
	    int toSubtract = (month == 1) ? februaryLength : monthDays[month];
	    if ((days - toSubtract) <= 0) {
		break;
	    }
	    
	    days -= toSubtract;
	    month++;
	}

	timestamp[3] = days;
	// Converted to a one-based month for display.
	timestamp[4] = month + 1;
	StringBuffer output = new StringBuffer();

	// The date prefix is added only when timeOnly is false; seconds are never shown.
	if (!timeOnly) {
	    output.append(padTwoDigits(timestamp[3])).append('.').append(padTwoDigits(timestamp[4])).append('.').append(timestamp[5]).append(' ');
	}

	output.append(padTwoDigits(timestamp[2])).append(':').append(padTwoDigits(timestamp[1]));
	return output.toString();
    }

    public static String getCurrentTime(boolean timeOnly) {
	// The 3600L literal keeps the hour arithmetic in long. Example: GMTOffset 3 plus
	// DayLightSaving 1 adds 14400 seconds.
	long currentTimestamp = (new Date().getTime() / 1000) + (3600L * MidletMain.getInteger(MidletMain.iniSettings, "TimeOffset", "TimeZone"));
	long gmt = ((long) MidletMain.getInteger(MidletMain.iniSettings, "GMTOffset", "TimeZone")
		+ MidletMain.getInteger(MidletMain.iniSettings, "DayLightSaving", "TimeZone")) * 3600L;
	currentTimestamp = currentTimestamp + gmt;

	return formatTimestamp(false, currentTimestamp);
    }

    private static String padTwoDigits(int value) {
	// Example: 7 becomes "07"; 12 is returned unchanged.
	if (value < 10) {
	    return "0" + String.valueOf(value);
	} else {
	    return String.valueOf(value);
	}
    }
}
