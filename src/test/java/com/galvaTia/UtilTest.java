/*
 * Checks Util's static helpers: remaining days, connectivity type, error messages and resetting
 * stored values. Each test first builds a MainActivity, which sets the MainActivity.mContext that
 * calls without a context argument, such as setRemainDate and initUserInfo, work through.
 */
package com.galvaTia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    MainActivity main;

    @Before
    public void startTheApp() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Formats today plus the given number of days as yyyy-MM-dd, the format of RemainDate's end
     * date. Negative values go back in time.
     */
    static String daysFromToday(int days) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date.getTime());
    }

    @Test
    public void remainDateStoresTheWholeDaysLeft() {
        // setRemainDate stores the whole days from today to the date: 40 days ahead gives "40",
        // and 3 days back gives "-3".
        Util.setRemainDate(daysFromToday(40));
        assertEquals("40", Util.loadSharedPreferencesString(main, "my_remain", null));

        Util.setRemainDate(daysFromToday(-3));
        assertEquals("-3", Util.loadSharedPreferencesString(main, "my_remain", null));

        // 335 days on mostly falls in an earlier month of next year (not from January).
        // setRemain's 30-day months are off by five days at most.
        Util.setRemain(daysFromToday(335));
        int remain = Integer.parseInt(Util.loadSharedPreferencesString(main, "my_remain", null));
        assertTrue(remain + " days", Math.abs(remain - 335) <= 5);
    }

    /**
     * null clears the active network; any other value installs a connected network of that type.
     */
    void connect(Integer type) {
        ConnectivityManager manager = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(type == null ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void connectivityStatusTellsWifiMobileAndNotConnected() {
        connect(ConnectivityManager.TYPE_WIFI);
        assertEquals(Util.TYPE_WIFI, Util.getConnectivityStatus(main));
        connect(ConnectivityManager.TYPE_MOBILE);
        assertEquals(Util.TYPE_MOBILE, Util.getConnectivityStatus(main));
        // Ethernet counts as not connected, since only wifi and mobile have their own codes.
        connect(ConnectivityManager.TYPE_ETHERNET);
        assertEquals(Util.TYPE_NOT_CONNECTED, Util.getConnectivityStatus(main));
        connect(null);
        assertEquals(Util.TYPE_NOT_CONNECTED, Util.getConnectivityStatus(main));
        // With no network, the MAC address is the LAN one.
        assertEquals(Util.getMacAddress(), Util.getMacAddress(main));
    }

    @Test
    public void errorMsgGivesAndToastsTheCodesText() {
        // getErrorMsg both returns and toasts the text for a code. Code 201, which the server also
        // sends for getRemainDate.php, has its own text, and an unknown code gives "<code> is
        // Unknown Error Code.".
        assertEquals("요청한 사용자 아이디가 존재하지 않습니다.", Util.getErrorMsg(201));
        assertEquals("요청한 사용자 아이디가 존재하지 않습니다.", ShadowToast.getTextOfLatestToast());

        assertEquals("999 is Unknown Error Code.", Util.getErrorMsg(999));
        assertEquals("999 is Unknown Error Code.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void initUserInfoResetsEveryStoredValue() {
        // Every key is seeded with a non-default value and my_isLogin with true, so each reset is
        // visible. Strings become "Unknown", and the flag, read with a default of true, becomes
        // false.
        String[] keys = {"my_id", "my_book", "my_remain", "start_date", "start_time", "admin_id"};
        for (String key : keys) Util.saveSharedPreferencesString(main, key, "stored");
        Util.saveSharedPreferencesBoolean(main, "my_isLogin", true);

        Util.initUserInfo();

        for (String key : keys) assertEquals(key, "Unknown", Util.loadSharedPreferencesString(main, key, null));
        assertFalse(Util.loadSharedPreferencesBoolean(main, "my_isLogin", true));
    }
}
