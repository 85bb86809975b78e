package com.galvaTia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: does the host's part. It launches MainActivity under Robolectric as Android does from
 * the manifest's launcher, then the BookLogin that MainActivity opens, and prints which screen
 * shows. The book ID and number typed on its input go into BookLogin and its login button is
 * pressed; the server is the stand-in, stubs/DataTablesServer.java.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    public static void main(String[] args) {
        System.exit(new JUnitCore().run(AppStart.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        StandIn.start();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Shows: MainActivity");
        BookLogin login = Robolectric.buildActivity(BookLogin.class, shadowOf(main).getNextStartedActivity()).setup().get();
        System.out.println("Shows: BookLogin, over MainActivity");

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        System.out.println("Book ID, then book number:");
        String id = in.readLine();
        String no = in.readLine();
        if (id == null || no == null) return;
        login.et_id.setText(id);
        login.et_no.setText(no);
        login.btn_login.performClick();
        StandIn.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && StandIn.count("getRemainDate.php") > 0);
        StandIn.lines.forEach(line -> System.out.println("Server got: " + line));
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("Shows: " + (login.isFinishing() ? "MainActivity" : "BookLogin"));
    }
}
