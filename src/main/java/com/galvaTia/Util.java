/*
 * Static helpers for an Android app. They read device identifiers (Android ID, Ethernet or Wi-Fi
 * MAC address) and classify the active network. They also read and write strings and booleans in
 * the default SharedPreferences, turn server result codes into messages shown as toasts, and store
 * the remaining days and the start time. getErrorMsg, setRemain, setRemainDate, setStartTime and
 * initUserInfo use MainActivity.mContext instead of a parameter, so that field must be set before
 * they are called. Every write goes through saveSharedPreferencesString or
 * saveSharedPreferencesBoolean, and initUserInfo resets the shared keys.
 */
package com.galvaTia;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Util {

    /**
     * Values returned by getConnectivityStatus; they are this class's own codes, not
     * ConnectivityManager's type constants.
     */
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;
    public static final int TYPE_NOT_CONNECTED = 3;

    // 사용자 디바이스 ID 조회
    public static String getDeviceId(Context context) {
        String DEVICE_UID = "";
        // The empty initial value is always overwritten by the ANDROID_ID lookup.
        DEVICE_UID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return DEVICE_UID;
    }

    // 파일 읽기
    public static String loadFileAsString(String filePath) throws java.io.IOException {

        // BUFLEN only sets the StringBuffer's starting capacity; the actual reads use the
        // 1024-char buf below.
        final int BUFLEN = 1000;
        BufferedReader br = new BufferedReader(new FileReader(filePath));

        StringBuffer fileData = new StringBuffer(BUFLEN);
        char[] buf = new char[1024];
        int numRead = 0;

        // Appends exactly numRead chars per chunk, so stale data left in buf from a longer earlier
        // read is never copied; read returns -1 at end of file.
        while ((numRead = br.read(buf)) != -1) {
            String readData = String.valueOf(buf, 0, numRead);
            fileData.append(readData);
        }

        br.close();
        return fileData.toString();
    }

    // LAN 맥주소 가져오기
    public static String getMacAddress()
    {
        try {
            // A MAC address in "XX:XX:XX:XX:XX:XX" form is 17 chars, so substring keeps the
            // address and drops the trailing newline from the sysfs file. A file shorter than 17
            // chars throws StringIndexOutOfBoundsException, which is not caught here.
            return loadFileAsString("/sys/class/net/eth0/address")
                    .toUpperCase().substring(0, 17);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // Reached only when the eth0 file can't be read.
        return null;
    }

    // Wifi 맥주소 가져오기
    public static String getMacAddress(Context context){
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();

        // Both flags are false when there is no active network.
        boolean isWiFi = activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
        boolean isMobile = activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE;

        // Any network that is neither Wi-Fi nor mobile, and no network at all, fall back to the
        // eth0 file; a mobile connection still reads the wlan0 interface below.
        if (!isWiFi && !isMobile) { // LAN 접속일 시 (or no network)
            return getMacAddress();
        } else {
            try {
                List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
                for (NetworkInterface intf : interfaces) {
                    // Only the interface named wlan0 is used, and the first match returns.
                    if (!intf.getName().equalsIgnoreCase("wlan0")) continue;

                    byte[] mac = intf.getHardwareAddress();
                    // An interface that reports no hardware address yields "" rather than null.
                    if (mac==null){
                        return "";
                    }

                    StringBuilder buf = new StringBuilder();
                    // Each byte becomes two uppercase hex digits plus a colon; negative bytes
                    // print unsigned, so {0x0A, -1} gives "0A:FF:", and the trailing colon is then
                    // removed.
                    for (byte aMac : mac) buf.append(String.format("%02X:", aMac));
                    if (buf.length()>0) buf.deleteCharAt(buf.length()-1);
                    return buf.toString();
                }
            } catch (Exception ex) { } // for now eat exceptions
            // Returned when no wlan0 interface exists or any exception was swallowed above.
            return "";
        }
    }

    // 네크워크 연결 상태 확인
    public static int getConnectivityStatus(Context context){
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null active network, or any type other than Wi-Fi and mobile, ends as
        // TYPE_NOT_CONNECTED.
        if (null != activeNetwork) {
            if(activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
                return TYPE_WIFI;
            if(activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
                return TYPE_MOBILE;
        }
        return TYPE_NOT_CONNECTED;
    }

    // 문자열 값 저장
    public static void saveSharedPreferencesString(Context context, String key, String value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);    // key, value를 이용하여 저장하는 형태
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following load sees the new value.
        editor.apply();
    }

    public static String loadSharedPreferencesString(Context context, String key, String defaultValue) {
        //디폴트 값을 지정해놓을수도 있다. 데이터 불러올때 오류 안나게끔 해줄수도 있음.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // defaultValue is returned when the key has never been saved.
        return pref.getString(key, defaultValue);
    }

    public static void saveSharedPreferencesBoolean(Context context,  String key, boolean value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);    // key, value를 이용하여 저장하는 형태
        editor.apply();
    }

    public static boolean loadSharedPreferencesBoolean(Context context, String key, boolean defaultValue) {
        //디폴트 값을 지정해놓을수도 있다. 데이터 불러올때 오류 안나게끔 해줄수도 있음.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        return pref.getBoolean(key, defaultValue);
    }

    // 에러 메시지 생성
    public static String getErrorMsg(int code){
        String str = "";
        // Unlisted codes fall to default and produce a message that contains the number.
        switch(code){
            case 100:
                str = "[100] 사용자 등록 성공";
                break;
            case 101:
                str = "로그인 정보를 다시 확인바랍니다.";
                break;
            case 102:
                str = "[102] 사용자 아이디가 여러개 조회됩니다.";
                break;
            case 103:
                str = "[103] 이미 등록된 정보입니다.";
                break;
            case 104:
                str = "해당 아이디로 등록된 정보가 존재합니다.";
                break;
            case 105:
                str = "[105] 블루투스 주소 업데이트 실패";
                break;
            case 200:
                str = "[200] 경과 날짜 조회 성공";
                break;
            case 201:
                str = "요청한 사용자 아이디가 존재하지 않습니다.";
                break;
            case 202:
                str = "[202] 요청한 사용자 아이디가 여러개 존재합니다.";
                break;
            case 203:
                str = "[203] 등록된 블루투스 주소가 다릅니다.";
                break;
            case 204:
                str = "[204] 다른 디바이스 정보가 이미 등록되어 있습니다.";
                break;
            case 300:
                str = "[300] 사용 기간 등록 성공";
                break;
            case 301:
                str = "[301] parameter error";
                break;
            case 302:
                str = "[302] 날짜 시간 설정 오류";
                break;
            case 303:
                str = "[303] 데이터 저장에 실패하였습니다.";
                break;
            default:
                str = code + " is Unknown Error Code.";
                break;
        }
        // Every call shows a toast on MainActivity.mContext, so it must run on a thread with a
        // Looper, usually the main thread; the text is also returned.
        Toast.makeText(MainActivity.mContext, str, Toast.LENGTH_SHORT).show();
        return str;
    }

    //  user end date 까지 남은 기간 저장
    public static void setRemain(String date)
    {
        // Approximates the remaining days as year difference × 365 + month difference × 30 + day
        // difference. Example: today (Y, 1, 31) and end (Y, 3, 1) give 2 × 30 + (1 − 31) = 30.
        // date needs at least three dash-separated numeric parts, or parsing throws.
        Date now = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String nowDate = sdf.format(now);
        String token[] = nowDate.split("-");
        int sdy = Integer.parseInt(token[0]);
        int sdm = Integer.parseInt(token[1]);
        int sdd = Integer.parseInt(token[2]);

        nowDate = date;
        token = nowDate.split("-");
        int edy = Integer.parseInt(token[0]);
        int edm = Integer.parseInt(token[1]);
        int edd = Integer.parseInt(token[2]);

        int y=0, m=0, d=0;
        y = edy - sdy;
        m = edm - sdm;
        d = edd - sdd;
        d+= y*365;
        d+= m*30;

        Log.d("setRemainDate()", "남은기간 : "+d+"일");
        // Overwrites the same "my_remain" key that setRemainDate writes.
        saveSharedPreferencesString(MainActivity.mContext, "my_remain", String.valueOf(d));
    }

    public static void setRemainDate(String endDate){
        //end date
        String token[] = endDate.split("-");
        int ey = Integer.parseInt(token[0]);
        // Calendar months are zero-based, so one is subtracted; the current month from
        // Calendar.MONTH is already zero-based, which is also why the log below shows a month one
        // lower.
        int em = Integer.parseInt(token[1])-1;
        int ed = Integer.parseInt(token[2]);

        // now
        Calendar now = Calendar.getInstance();
        int ay = now.get(Calendar.YEAR);
        int am = now.get(Calendar.MONTH);
        int ad = now.get(Calendar.DAY_OF_MONTH);
        // set(y, m, d) leaves the time-of-day fields alone, so now and end both keep the current
        // clock time and their millisecond difference is whole days.
        now.set(ay,am,ad);
        Log.d("setRemain()", ay+"-"+am+"-"+ad);
        Log.d("setRemain()", endDate);

        Calendar end = Calendar.getInstance();
        end.set(ey,em,ed);

        // Dividing by 86400000 ms (one day) turns both instants into day counts. Example: an end
        // date one day after today gives 1, today gives 0, and past dates give negative values.
        long today = now.getTimeInMillis()/86400000;
        long edday = end.getTimeInMillis()/86400000;
        int remain = (int)(edday - today);

        // remain
        Log.d("setRemain()", "남은기간: " + remain + " 일");
        saveSharedPreferencesString(MainActivity.mContext, "my_remain", String.valueOf(remain));
    }

    //  시작 시간 저장
    public static void setStartTime()
    {
        Date now = new Date();
        // The comma separator lets the single formatted string be split into the date part and the
        // time part.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd,HH:mm:ss", Locale.US);
        String nowDate = sdf.format(now);
        String token[] = nowDate.split(",");
        String date = token[0];
        String time = token[1];

        saveSharedPreferencesString(MainActivity.mContext, "start_date", date);
        saveSharedPreferencesString(MainActivity.mContext, "start_time", time);

        Log.d("setStartTime()", "시작 시간 저장 ["+date+" "+time+"]");
    }

    public static void initUserInfo(){
        // Logs the user out and sets every stored user field, including the remaining days and the
        // start date and time, back to "Unknown".
        saveSharedPreferencesBoolean(MainActivity.mContext, "my_isLogin", false);
        saveSharedPreferencesString(MainActivity.mContext, "my_id", "Unknown");
        saveSharedPreferencesString(MainActivity.mContext, "my_book", "Unknown");
        saveSharedPreferencesString(MainActivity.mContext, "my_remain", "Unknown");
        saveSharedPreferencesString(MainActivity.mContext, "start_date", "Unknown");
        saveSharedPreferencesString(MainActivity.mContext, "start_time", "Unknown");
        saveSharedPreferencesString(MainActivity.mContext, "admin_id", "Unknown");
    }
}
