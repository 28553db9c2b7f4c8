package com.cylelix.jiaenterfaces.utils.commen;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formatting of millisecond timestamps, dates and second counts.
 */
public class DateUtil {

    public static String getDateToString(long milliseconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(milliseconds));
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss".
     */
    public static String formatUnixTime(long milliseconds) {
        return formatUnixTime(milliseconds, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatUnixTime(long milliseconds, String pattern) {
        return getDateToString(milliseconds, pattern);
    }

    /**
     * Formats in GMT rather than the device's zone.
     */
    public static String formatGMTUnixTime(long milliseconds, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(milliseconds));
    }

    /**
     * "yyyy-MM-dd HH:mm".
     */
    public static String FormatStringTime2(long milliseconds) {
        return getDateToString(milliseconds, "yyyy-MM-dd HH:mm");
    }

    /**
     * A count of seconds as "mm:ss", or "HH:mm:ss" from one hour on; negative counts as 0.
     */
    public static String formatTime(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    /**
     * How long ago: 刚刚, N分钟前, N小时前, N天前 (up to a week), then the date.
     */
    public static String getDiffTime(long milliseconds) {
        long diff = System.currentTimeMillis() - milliseconds;
        long minute = 60 * 1000L;
        long hour = 60 * minute;
        long day = 24 * hour;
        if (diff < minute) {
            return "刚刚";
        } else if (diff < hour) {
            return diff / minute + "分钟前";
        } else if (diff < day) {
            return diff / hour + "小时前";
        } else if (diff < 7 * day) {
            return diff / day + "天前";
        }
        return getDateToString(milliseconds, "yyyy-MM-dd");
    }

    /**
     * Compares the calendar days of two timestamps: 1 when the first is later, -1 when earlier,
     * 0 on the same day.
     */
    public static int compareDate(long first, long second) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(first);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(second);
        int da = a.get(Calendar.YEAR) * 1000 + a.get(Calendar.DAY_OF_YEAR);
        int db = b.get(Calendar.YEAR) * 1000 + b.get(Calendar.DAY_OF_YEAR);
        return Integer.compare(da, db);
    }
}
