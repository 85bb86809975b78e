package com.galvaTia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startStoresStartTimeAndOpensBookLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertNotEquals("Unknown", Util.loadSharedPreferencesString(main, "start_date", "Unknown"));
        assertNotEquals("Unknown", Util.loadSharedPreferencesString(main, "start_time", "Unknown"));
        assertEquals(BookLogin.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
