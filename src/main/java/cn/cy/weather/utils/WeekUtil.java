/*
 * Turns a date string in yyyy-MM-dd form into a Chinese weekday label, with Monday counted as day
 * one.
 */
package cn.cy.weather.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class WeekUtil {
    public static String getWeek(String pTime) {
        String Week = null;
        // SimpleDateFormat is lenient by default, so an out-of-range month or day rolls over into
        // the next month or year instead of failing.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        // If parsing fails, the stack trace is printed and c keeps the current time, so the
        // weekday of today is returned instead of an error.
        try {
            c.setTime(format.parse(pTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
        int weekIndex;

        // 周日为7，周一为1
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            weekIndex = 7;
        } else {
            // Calendar counts Sunday as 1 through Saturday as 7. Subtracting 1 makes Monday 1 and
            // Saturday 6, and Sunday is handled separately as 7.
            weekIndex = c.get(Calendar.DAY_OF_WEEK) - 1;
        }

        // weekIndex is always between 1 and 7, so one of the seven cases is always chosen and the
        // result is never null.
        switch (weekIndex) {
            case 1:
                Week = "周一";
                break;
            case 2:
                Week = "周二";
                break;
            case 3:
                Week = "周三";
                break;
            case 4:
                Week = "周四";
                break;
            case 5:
                Week = "周五";
                break;
            case 6:
                Week = "周六";
                break;
            case 7:
                Week = "周日";
                break;
        }
        return Week;
    }
}
