/*
 * Checks MainActivity at both ends of its life. Starting it stores the start date and time and
 * opens BookLogin. Destroying it sends a usage log to the StandIn server, but only when both
 * admin_id and my_id are stored. The @After method restores the default time zone, which one test
 * changes.
 */
package com.galvaTia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Captured when the test instance is built, before any test changes the default zone.
     */
    final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreTheZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void startStoresStartTimeAndOpensBookLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertNotEquals("Unknown", Util.loadSharedPreferencesString(main, "start_date", "Unknown"));
        assertNotEquals("Unknown", Util.loadSharedPreferencesString(main, "start_time", "Unknown"));
        assertEquals(BookLogin.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void endSendsTheUsageLogOnlyWhenEveryValueIsStored() throws Exception {
        StandIn.start();
        // A zone where it is now 15:xx, where a 12-hour end time would read 03.
        int hour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // This offset moves local time to 15:xx. With a UTC hour of 9, (15-9+36)%24-12 = 6, giving
        // UTC+6. With an hour of 20, 31%24-12 = -5. Adding 36 keeps the dividend positive, and
        // subtracting 12 keeps the offset in -12..+11.
        TimeZone.setDefault(new SimpleTimeZone(((15 - hour + 36) % 24 - 12) * 3600000, "Afternoon"));
        long sent = StandIn.count("regist_user_connect_log.php");
        // Only admin_id is stored for this activity, so its destroy must send nothing; the one
        // request checked later comes from the second activity.
        ActivityController<MainActivity> withoutId = Robolectric.buildActivity(MainActivity.class).setup();
        Util.saveSharedPreferencesString(withoutId.get(), "admin_id", "admin1");
        withoutId.destroy();

        // The values that a passed use-period check leaves stored.
        ActivityController<MainActivity> loggedIn = Robolectric.buildActivity(MainActivity.class).setup();
        Util.saveSharedPreferencesString(loggedIn.get(), "my_id", "book1");
        // start_date and start_time were stored during setup, and the expected log line is built
        // from them.
        String start = Util.loadSharedPreferencesString(loggedIn.get(), "start_date", null)
                + " START_TIME=" + Util.loadSharedPreferencesString(loggedIn.get(), "start_time", null);
        loggedIn.destroy();
        // Waits for RetrofitClient's success log, so the reply has been handled before the
        // recorded lines are read.
        assertTrue(StandIn.waitFor(() -> ShadowLog.getLogsForTag("RetrofitClient").stream()
                .anyMatch(log -> log.msg.equals("Connect time update success!"))));

        // skip(sent) drops the logs recorded by earlier tests. Exactly one new line means the
        // first destroy sent nothing.
        List<String> logs = StandIn.lines.stream().filter(line -> line.startsWith("regist_user_connect_log.php"))
                .skip(sent).collect(Collectors.toList());
        assertEquals(1, logs.size());
        // END_TIME must read 15, or 16 if the hour turns while the test runs. This shows a 24-hour
        // clock, since a 12-hour one would give 03.
        assertTrue(logs.get(0), logs.get(0).matches("regist_user_connect_log.php USER_ACCOUNT=admin1 USER_ID=book1 START_DATE="
                + start + " END_DATE=\\d{4}-\\d\\d-\\d\\d END_TIME=1[56]:\\d\\d:\\d\\d"));
    }

    @Test
    public void anErrorStatusEndsTheUsageLogAsAFailedRequest() throws Exception {
        StandIn.start();
        ActivityController<MainActivity> loggedIn = Robolectric.buildActivity(MainActivity.class).setup();
        Util.saveSharedPreferencesString(loggedIn.get(), "my_id", "book1");
        Util.saveSharedPreferencesString(loggedIn.get(), "admin_id", "admin1");
        // With an unserved path, the single usage-log request must end as exactly one failed
        // request.
        assertTrue(StandIn.notFound(loggedIn::destroy, 1));
    }
}
