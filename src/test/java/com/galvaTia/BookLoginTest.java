/*
 * Drives BookLogin through Robolectric the way the launcher reaches it. Each test starts the
 * StandIn server, builds MainActivity, then builds BookLogin from the intent MainActivity started,
 * and types into its fields. Replies from the server are handled on the main looper, so tests call
 * StandIn.waitFor to idle it until the expected toast, stored preference or request count appears.
 * StandIn's process and its recorded lines are static and shared by all tests, so request counts
 * are compared as differences rather than totals.
 */
package com.galvaTia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Process;
import android.preference.PreferenceManager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookLoginTest {
    /**
     * Rebuilt by openBookLogin, so a test that changes the screen qualifiers gets fresh activities
     * under them.
     */
    MainActivity main;
    BookLogin login;

    @Before
    public void startTheApp() throws Exception {
        StandIn.start();
        openBookLogin();
    }

    /** Starts MainActivity as the launcher does, then the BookLogin that it opens. */
    void openBookLogin() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // getNextStartedActivity takes the intent that MainActivity.onCreate started, so BookLogin
        // is built from the same intent the app opens it with.
        login = Robolectric.buildActivity(BookLogin.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    void typeAndLogin(String id, String no) {
        login.et_id.setText(id);
        login.et_no.setText(no);
        login.btn_login.performClick();
    }

    @Test
    public void refusedLoginShowsToastClearsLoginAndAsksAgain() throws Exception {
        // StandIn.lines keeps requests from earlier tests, so this checks that exactly one more
        // matching login line arrives.
        long loginsBefore = StandIn.count("regist_bt.php USER_ID=book1 TOUCHBOOK_ID=1234");
        typeAndLogin("book1", "1234");
        // Waits until a toast has shown and my_remain exists, which are the effects of the refused
        // login and the remaining-days request. The server answers 101 to regist_bt.php and 201 to
        // getRemainDate.php.
        assertTrue(StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && PreferenceManager.getDefaultSharedPreferences(main).contains("my_remain")));

        assertEquals(loginsBefore + 1, StandIn.count("regist_bt.php USER_ID=book1 TOUCHBOOK_ID=1234"));
        assertEquals("로그인 정보를 다시 확인바랍니다.", ShadowToast.getTextOfLatestToast());
        // my_isLogin is read with a default of true, so a result of false shows that false was
        // written and that the key is not just absent.
        assertFalse(Util.loadSharedPreferencesBoolean(main, "my_isLogin", true));
        assertEquals("Unknown", Util.loadSharedPreferencesString(main, "my_remain", null));

        long asked = StandIn.count("getRemainDate.php");
        // Advancing the main looper's clock by two seconds runs whatever BookLogin scheduled. A
        // new getRemainDate.php request, with BookLogin still open, shows that it asks again
        // instead of finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(StandIn.waitFor(() -> StandIn.count("getRemainDate.php") > asked));
        assertFalse(login.isFinishing());
    }

    /**
     * notFound points requests at a path the server does not serve. Each reply is then an HTTP
     * 404, which RetrofitClient logs as a failed request rather than reading a returnCode from it.
     */
    @Test
    public void anErrorStatusIsAFailedRequestAndChangesNothing() throws Exception {
        // The login, the remaining days and the first tick's second request for them.
        assertTrue(StandIn.notFound(() -> typeAndLogin("book1", "1234"), 3));
        // When every request ends in a 404, my_remain is never written and BookLogin stays open.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(main).contains("my_remain"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyFieldOrNoNetworkSendsNothing() {
        // An empty book number is refused before any request is made, so nothing is left pending
        // on the main looper.
        typeAndLogin("book1", "");
        assertEquals("로그인 정보를 입력해 주세요.", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());

        // With no active network, the complete second attempt stops at the connectivity check and
        // shows its own toast, again posting nothing.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        typeAndLogin("book1", "1234");
        assertEquals("인터넷 연결상태를 확인해주세요.", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void tabletScreensGetTheirLayouts() {
        // getSourceLayoutResId names the layout the field was inflated from. The default
        // qualifiers give activity_login.
        assertEquals(R.layout.activity_login, login.et_id.getSourceLayoutResId());

        // On a large screen the layout depends on density: tvdpi gives activity_login_a and mdpi
        // gives activity_login_t. openBookLogin rebuilds both activities so that onCreate runs
        // again under the new qualifiers.
        RuntimeEnvironment.setQualifiers("large-tvdpi");
        openBookLogin();
        assertEquals(R.layout.activity_login_a, login.et_id.getSourceLayoutResId());

        RuntimeEnvironment.setQualifiers("large-mdpi");
        openBookLogin();
        assertEquals(R.layout.activity_login_t, login.et_id.getSourceLayoutResId());
    }

    @Test
    public void backDisconnectsTheBookAndEndsTheApp() {
        // A Robolectric shadow GATT for a made-up device address is connected and then placed in
        // the MyApplication field where the book link is kept.
        BluetoothGatt gatt = ShadowBluetoothGatt.newInstance(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:AA:BB"));
        gatt.connect();
        ((MyApplication) login.getApplicationContext()).mService = gatt;

        // Pressing back must disconnect that link, finish both BookLogin and MainActivity, and
        // kill the process.
        login.onBackPressed();

        assertFalse(shadowOf(gatt).isConnected());
        assertTrue(login.isFinishing());
        assertTrue(main.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
