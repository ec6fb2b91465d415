/*
 * Converts epoch timestamps and durations to display strings and builds compact stamps of the
 * current local time. Every formatter creates its own SimpleDateFormat, so output follows the
 * device's default time zone and locale. Units differ by method: formatClock, formatTime,
 * formatMonthDay, formatYearMonth and formatMmSs take seconds and multiply by 1000, while
 * formatDateTime, formatDateTimeFromMillis and parseToMillis work in milliseconds. pad2 supplies
 * the two-digit fields for the stamp and duration helpers.
 */
package app.util2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    /**
     * 时间戳转日期显示
     */
    public static String formatClock(long time){
        return new SimpleDateFormat("HH.mm.ss").format(new Date(time*1000));
    }
    /**
     * 时间戳转日期显示
     */
    public static String formatTime(String time){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        // The seconds string is read with Integer.parseInt, so it must be a whole number within
        // int range or a NumberFormatException is thrown. The same holds for formatMonthDay,
        // formatYearMonth, formatMmSs and formatMsDuration.
        long timeStr = Integer.parseInt(time);
        return simpleDateFormat.format(new java.util.Date(timeStr*1000));
    }

    public static String formatMonthDay(String time){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日");
        long timeStr = Long.valueOf(time).longValue();
        long timeStr2 = Integer.parseInt(time);
        return simpleDateFormat.format(new java.util.Date(timeStr2*1000));
    }
    public static String formatYearMonth(String time){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月");
        long timeStr = Long.valueOf(time).longValue();
        long timeStr2 = Integer.parseInt(time);
        return simpleDateFormat.format(new java.util.Date(timeStr2*1000));
    }

    /**
     * 补零
     */
    private static String pad2(int n) {
        // Pads values 0 to 9 to two digits, so 7 gives "07", while 123 stays "123".
        return n < 10 ? "0" + n : String.valueOf(n);
    }

    /**
     * 当前的时间戳，例如20190630062630144.
     */
    public static String getTimestampNow() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        int second = c.get(Calendar.SECOND);
        int millisecond = c.get(Calendar.MILLISECOND);
        // The month is shifted by one because Calendar months start at 0. Milliseconds are
        // appended without padding, so the stamp is 15 to 17 characters long.
        return year + pad2(month) + pad2(day) + pad2(hour) + pad2(minute)+ pad2(second) + millisecond;
    }

    /**
     * 获取当前日期，例如20190630
     */
    public static String getDateStamp() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        return year + pad2(month) + pad2(day);
    }

    /**
     * 获取当前时间，格式为 yyyy年MM月dd日 HH:mm:ss
     */
    public static String formatNow() {
        //设置日期格式
        SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        return df.format(new java.util.Date(System.currentTimeMillis()));
    }

    /**
     * 转化为时间戳(13位)
     */
    public static String parseToMillis(String formatDateTime) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Parsing uses the default time zone. Text not matching yyyy-MM-dd HH:mm:ss makes parse
        // throw ParseException to the caller.
        Date date = simpleDateFormat.parse(formatDateTime);
        final long time = date.getTime();
        return String.valueOf(time);
    }

    /**
     * 时间戳转 mm:ss 显示
     */
    public static String formatMmSs(String time){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
        long timeStr = Integer.parseInt(time);
        return  simpleDateFormat.format(new Date(timeStr*1000));
    }

    /**
     * 毫秒转 mm:ss
     */
    public static String formatMsDuration(String ms){
        final long time = Integer.parseInt(ms);
        // Example: "125000" ms gives s=125 and m=2, returned as "02:05". Minutes are not capped at
        // 59.
        final int s = (int) (time / 1000);
        final int m = s / 60;
        return  pad2(m) + ":" + pad2(s - m*60);
    }

    public static String[] splitDuration(long second){
        //转换天数
        int cDay= (int) (second/(24 *60 *60));
        // Example: 90061 s gives 1 day with 3661 s left, so 1 hour. Minutes and seconds come from
        // 90061 % 3600 = 61, giving {"01","01","01","01"}.
        long sstemp=second%(24 *60 *60);
        //转换小时数
        int cHour=(int) (sstemp/(60 *60));
        sstemp=second%(60 *60);
        //转换分钟
        int cMinute=(int) (sstemp/60);
        //转换秒
        int cSecond=(int) (sstemp%60);
        return new String[]{pad2(cDay),pad2(cHour),pad2(cMinute),pad2(cSecond)};
    }

    /**
     * 时间戳转为 格式化的yyyy-MM-dd HH:mm:ss 时间
     */
    public static String formatDateTime(long time){
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }
    /**
     * 时间戳转为 格式化的yyyy-MM-dd HH:mm:ss 时间
     */
    public static String formatDateTimeFromMillis(String ms){
         SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The string must hold a decimal long, or the Long constructor throws
        // NumberFormatException.
        final long time = new Long(ms).longValue();
        return  simpleDateFormat.format(new Date(time));
    }
}
