/*
 * Turns a millisecond timestamp into a short label relative to the current clock. getTime and
 * getDetailTime both format the stored timestamp and the current time with the same resource
 * pattern. They cut year, month, day, hour and minute out of fixed character positions and compare
 * the pieces field by field. The same day gives the clock time, one or two days back gives 昨天 or
 * 前天, three to seven days back in the same month gives a weekday name, and anything else gives a
 * month-day or year-month-day string. getDetailTime takes the same branches but adds the hour and
 * minute to every label except the same-day one.
 */
package com.example.zxwzl.utlis;

import android.content.Context;

import com.example.zxwzl.R;

import java.sql.Date;
import java.text.SimpleDateFormat;

public class TimeFormat {

    //毫秒
    private long mTimeStamp;
    /**
     * Supplies the pattern string and the weekday names from resources; both getters read it on
     * every call.
     */
    private Context mContext;

    /**
     * Only stores its arguments; nothing is formatted until a getter runs. Each call compares
     * against the clock at that moment, so the same instance can return different labels over
     * time.
     */
    public TimeFormat(Context context, long dateTime){
        mContext = context;
        mTimeStamp = dateTime;
    }

    /**
     * Builds a new SimpleDateFormat on every call, using the default locale and time zone.
     * java.sql.Date is accepted because it extends java.util.Date, and the whole millisecond
     * value, time of day included, is formatted.
     */
    public static String format(Date date, String style) {
        SimpleDateFormat format = new SimpleDateFormat(style);
        return format.format(date);
    }

    /**
     * 显示简短时间
     */

    public String getTime() {
        String time = "";
        // The substring offsets below assume the resource pattern puts a four-digit year at 0–3, a
        // two-digit month at 5–6, day at 8–9, hour at 11–12 and minute at 14–15, each after one
        // separator character. A result shorter than 16 characters makes substring throw
        // StringIndexOutOfBoundsException.
        Date date = new Date(mTimeStamp);
        String string = format(date,
                mContext.getString(R.string.jmui_time_format_accuracy));
        String messageTime_year = string.substring(0, 4);
        String messageTime_month = string.substring(5, 7);
        String messageTime_day = string.substring(8, 10);
        String messageTime_hours = string.substring(11, 13);
        String messageTime_min = string.substring(14, 16);
        long nowTime = System.currentTimeMillis();
        // The current time goes through the same pattern, so both strings split at the same
        // offsets and in the same time zone.
        String nows = format(new Date(nowTime),
                mContext.getString(R.string.jmui_time_format_accuracy));
        String nowTime_year = nows.substring(0, 4);
        String nowTime_month = nows.substring(5, 7);
        String nowTime_day = nows.substring(8, 10);
        String nowTime_hours = nows.substring(11, 13);
        String nowTime_min = nows.substring(14, 16);
        //毫秒
        long timeBetween = nowTime - mTimeStamp;
        long days = timeBetween / (1000 * 60 * 60 * 24);
        long hours = timeBetween / (1000 * 60 * 60);
        long min = timeBetween / (1000 * 60);
        long second = timeBetween / (1000);

        // The year is compared as text first, so every branch below compares months and days
        // inside one calendar year only; any message from another year falls to the year-month-day
        // form at the end.
        if (messageTime_year.equals(nowTime_year)) { //如果是当年的
            // Parsing to int drops leading zeros, so "07" becomes 7 both in comparisons and in the
            // labels built below.
            if (Integer.parseInt(messageTime_month) == Integer.parseInt(nowTime_month)) { //如果是当月的
                if (Integer.parseInt(messageTime_day) == Integer.parseInt(nowTime_day)) {
                    // Same day: returns the zero-padded hour and minute as cut from the pattern,
                    // such as 09:05.
                    return messageTime_hours + ":" + messageTime_min;
                } else if ((Integer.parseInt(nowTime_day) - Integer.parseInt(messageTime_day) == 1)) {//如果是昨天
                    return "昨天";
                } else if (Integer.parseInt(nowTime_day) - Integer.parseInt(messageTime_day) ==2) {
                    return "前天";
                }else if( (Integer.parseInt(nowTime_day) - Integer.parseInt(messageTime_day))>2 &&
                        ((Integer.parseInt(nowTime_day) - Integer.parseInt(messageTime_day) < 8))){//如果是上个礼拜
                    Date date_messageTime = new Date(mTimeStamp);
                    // Date.getDay numbers the days 0 for Sunday through 6 for Saturday in the
                    // default time zone, so 0 reaches the final else and returns the Sunday
                    // string.
                    int inx = date_messageTime.getDay();
                    if(inx ==1){
                        return mContext.getString(R.string.jmui_monday);
                    }else if(inx ==2){
                        return mContext.getString(R.string.jmui_tuesday);
                    }else if(inx ==3){
                        return mContext.getString(R.string.jmui_wednesday);
                    }else if(inx ==4){
                        return mContext.getString(R.string.jmui_thursday);
                    }else if(inx ==5){
                        return mContext.getString(R.string.jmui_friday);
                    }else if(inx ==6){
                        return mContext.getString(R.string.jmui_saturday);
                    }else{
                        return mContext.getString(R.string.jmui_sunday);
                    }

                }else{
                    // Gaps of 8 days or more in the same month give month-day without leading
                    // zeros. For example, the 20th of month 3 seen on the 30th gives 3-20.
                    return Integer.parseInt(messageTime_month)+"-"+Integer.parseInt(messageTime_day);
                }
            } else { //如果不是当月
                // A gap of two or more months returns month-day at once. For example, month 5 seen
                // in month 8 gives a difference of 3, so no day check is made.
                if (Integer.parseInt(nowTime_month) - Integer.parseInt(messageTime_month) != 1) { //不是上个月，不会是昨天或前天
                    return (Integer.parseInt(messageTime_month))+"-"+Integer.parseInt(messageTime_day);
                }
                // For a previous month of 31 days, the 31st seen on the 1st is one day back. The
                // 30th seen on the 1st, or the 31st seen on the 2nd, is two days back. Every other
                // day pair gives month-day.
                if((Integer.parseInt(messageTime_month))==1 || (Integer.parseInt(messageTime_month))==3
                        || (Integer.parseInt(messageTime_month))==5|| (Integer.parseInt(messageTime_month))==7
                        || (Integer.parseInt(messageTime_month))==8|| (Integer.parseInt(messageTime_month))==10
                        || (Integer.parseInt(messageTime_month))==12){
                    if(Integer.parseInt(nowTime_day)==1 && Integer.parseInt(messageTime_day)==30){
                        return  "前天";
                    }else if(Integer.parseInt(nowTime_day)==1 && Integer.parseInt(messageTime_day)==31){
                        return "昨天";
                    }else if(Integer.parseInt(nowTime_day)==2 && Integer.parseInt(messageTime_day)==31){
                        return "前天";
                    }else{
                        return (Integer.parseInt(messageTime_month))+"-"+Integer.parseInt(messageTime_day);
                    }
                }else if((Integer.parseInt(messageTime_month)==2)){
                    // February is treated here as 28 days long. The 28th seen on the 1st gives 昨天,
                    // and the 27th seen on the 1st or the 28th seen on the 2nd gives 前天.
                    if((Integer.parseInt(nowTime_day)==1 && Integer.parseInt(messageTime_day)==27) || (Integer.parseInt(nowTime_day)==2 && Integer.parseInt(messageTime_day)==28)){
                        return "前天";
                    }else if(Integer.parseInt(nowTime_day)==1 && Integer.parseInt(messageTime_day)==28){
                        return "昨天";
                    }else{
                        return (Integer.parseInt(messageTime_month))+"-"+Integer.parseInt(messageTime_day);
                    }
                }else if((Integer.parseInt(messageTime_month))==4 || (Integer.parseInt(messageTime_month))==6
                        || (Integer.parseInt(messageTime_month))==9 || (Integer.parseInt(messageTime_month))==11){
                    if((Integer.parseInt(nowTime_day)==1 && Integer.parseInt(messageTime_day)==29) || (Integer.parseInt(nowTime_day)==2 && Integer.parseInt(messageTime_day)==30)){
                        return  "前天";
                    }else if(Integer.parseInt(nowTime_day)==1 && Integer.parseInt(messageTime_day)==30){
                        return  "昨天";
                    }else{
                        return  (Integer.parseInt(messageTime_month))+"-"+Integer.parseInt(messageTime_day);
                    }
                }
            }
        } else {
            // Different year: year-month-day with month and day parsed, so a piece "03" appears as
            // 3.
            time = messageTime_year+"-"+Integer.parseInt(messageTime_month)+"-"+Integer.parseInt(messageTime_day);
        }
        // Reached only from the different-year branch, because the month lists above cover all
        // twelve months and every same-year path returns directly.
        return time;
    }

    /**
     * 显示时间
     */
    public String getDetailTime() {
        String time = "";
        Date date = new Date(mTimeStamp);
        String string = format(date,
                mContext.getString(R.string.jmui_time_format_accuracy));
        String messageTime_year = string.substring(0, 4);
        String messageTime_month = string.substring(5, 7);
        String messageTime_day = string.substring(8, 10);
        String messageTime_hours = string.substring(11, 13);
        String messageTime_min = string.substring(14, 16);
        long nowTime = System.currentTimeMillis();
        String nows = format(new Date(nowTime),
                mContext.getString(R.string.jmui_time_format_accuracy));
        String nowTime_year = nows.substring(0, 4);
        String nowTime_month = nows.substring(5, 7);
        String nowTime_day = nows.substring(8, 10);
        String nowTime_hours = nows.substring(11, 13);
        String nowTime_min = nows.substring(14, 16);
        long timeBetween = nowTime - mTimeStamp;
        long days = timeBetween / (1000 * 60 * 60 * 24);
        long hours = timeBetween / (1000 * 60 * 60);
        long min = timeBetween / (1000 * 60);
        long second = timeBetween / (1000);
        // Different year: year-month-day followed by the zero-padded hour:minute. It is stored in
        // time and returned at the end; every same-year path returns directly.
        if (!messageTime_year.equals(nowTime_year)) { //如果不是同一年的信息
            time = messageTime_year+"-"+ Integer.parseInt(messageTime_month)
                    +"-"+Integer.parseInt(messageTime_day)+" "+ messageTime_hours + ":" + messageTime_min;
        } else { //同一年的信息
            if (Integer.parseInt(messageTime_month) == Integer.parseInt(nowTime_month)) {
                if (Integer.parseInt(messageTime_day) == Integer.parseInt(nowTime_day)) {
                    return messageTime_hours+":"+messageTime_min;
                }else if(Integer.parseInt(nowTime_day) - Integer.parseInt(messageTime_day) == 1){
                    // From here on, each label is the matching getTime label followed by a space
                    // and the message's hour and minute, such as 昨天 09:05.
                    return "昨天 "+messageTime_hours + ":" + messageTime_min;
                }else if(Integer.parseInt(nowTime_day) - Integer.parseInt(messageTime_day) ==2){
                    return "前天 "+messageTime_hours + ":" + messageTime_min;
                } else if((Integer.parseInt(nowTime_day) - Integer.parseInt(messageTime_day))>2
                        && Integer.parseInt(nowTime_day) - Integer.parseInt(messageTime_day)<8){
                    Date date_messageTime = new Date(mTimeStamp);
                    // The same numbering as in getTime applies, with 0 meaning Sunday; the weekday
                    // name is followed by the time.
                    int inx = date_messageTime.getDay();
                    if(inx ==1){
                        return mContext.getString(R.string.jmui_monday)+" "+messageTime_hours + ":" + messageTime_min;
                    }else if(inx ==2){
                        return mContext.getString(R.string.jmui_tuesday)+" "+messageTime_hours + ":" + messageTime_min;
                    }else if(inx ==3){
                        return mContext.getString(R.string.jmui_wednesday)+" "+messageTime_hours + ":" + messageTime_min;
                    }else if(inx ==4){
                        return mContext.getString(R.string.jmui_thursday)+" "+messageTime_hours + ":" + messageTime_min;
                    }else if(inx ==5){
                        return mContext.getString(R.string.jmui_friday)+" "+messageTime_hours + ":" + messageTime_min;
                    }else if(inx ==6){
                        return mContext.getString(R.string.jmui_saturday)+" "+messageTime_hours + ":" + messageTime_min;
                    }else{
                        return mContext.getString(R.string.jmui_sunday)+" "+messageTime_hours + ":" + messageTime_min;
                    }
                }else{
                    return  Integer.parseInt(messageTime_month)+"-"+Integer.parseInt(messageTime_day)+" "+messageTime_hours + ":" + messageTime_min;
                }
            }else{//不同一个月的信息
                if (Integer.parseInt(nowTime_month) - Integer.parseInt(messageTime_month) != 1) { //不是上个月，不会是昨天或前天
                    return (Integer.parseInt(messageTime_month))+"-"+Integer.parseInt(messageTime_day)+" "+messageTime_hours + ":" + messageTime_min;
                }
                if((Integer.parseInt(messageTime_month))==1 || (Integer.parseInt(messageTime_month))==3
                        || (Integer.parseInt(messageTime_month))==5|| (Integer.parseInt(messageTime_month))==7
                        || (Integer.parseInt(messageTime_month))==8|| (Integer.parseInt(messageTime_month))==10
                        || (Integer.parseInt(messageTime_month))==12){//以1、3、5、7、8、10、12为底月
                    if(Integer.parseInt(nowTime_day)==1 && Integer.parseInt(messageTime_day)==30){
                        return  "前天 "+messageTime_hours + ":" + messageTime_min;
                    }else if(Integer.parseInt(nowTime_day)==1 && Integer.parseInt(messageTime_day)==31){
                        return  "昨天 "+messageTime_hours + ":" + messageTime_min;
                    }else if(Integer.parseInt(nowTime_day)==2 && Integer.parseInt(messageTime_day)==31){
                        return  "前天 "+messageTime_hours + ":" + messageTime_min;
                    }else{
                        return (Integer.parseInt(messageTime_month))+"-"+Integer.parseInt(messageTime_day)+" "+messageTime_hours + ":" + messageTime_min;
                    }
                }else if((Integer.parseInt(messageTime_month)==2)){//以2为底月
                    if((Integer.parseInt(nowTime_day)==1 && Integer.parseInt(messageTime_day)==27) || (Integer.parseInt(nowTime_day)==2 && Integer.parseInt(messageTime_day)==28)){
                        return  "前天 "+messageTime_hours + ":" + messageTime_min;
                    }else if(Integer.parseInt(nowTime_day)==1 && Integer.parseInt(messageTime_day)==28){
                        return  "昨天 "+messageTime_hours + ":" + messageTime_min;
                    }else{
                        return (Integer.parseInt(messageTime_month))+"-"+Integer.parseInt(messageTime_day)+" "+messageTime_hours + ":" + messageTime_min;
                    }
                }else if((Integer.parseInt(messageTime_month))==4 || (Integer.parseInt(messageTime_month))==6
                        || (Integer.parseInt(messageTime_month))==9 || (Integer.parseInt(messageTime_month))==11){//以4、6、9、11 为底月
                    if((Integer.parseInt(nowTime_day)==1 && Integer.parseInt(messageTime_day)==29) || (Integer.parseInt(nowTime_day)==2 && Integer.parseInt(messageTime_day)==30)){
                        return  "前天 "+messageTime_hours + ":" + messageTime_min;
                    }else if(Integer.parseInt(nowTime_day)==1 && Integer.parseInt(messageTime_day)==30){
                        return  "昨天 "+messageTime_hours + ":" + messageTime_min;
                    }else{
                        return  (Integer.parseInt(messageTime_month))+"-"+Integer.parseInt(messageTime_day)+" "+messageTime_hours + ":" + messageTime_min;
                    }
                }
            }
        }
        return time;
    }
}
