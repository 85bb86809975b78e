/*
 * Checks SunUtil.makeDir under external storage. It creates the folder and returns its absolute
 * path with a trailing slash; when a plain file blocks the path, it returns "-1/".
 */
package com.galvaTia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SunUtilTest {
    @Test
    public void makeDirMakesTheFolderOrGivesMinusOne() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        assertEquals(storage.getAbsolutePath() + "/records/", SunUtil.makeDir("records"));
        assertTrue(new File(storage, "records").isDirectory());

        // A plain file named blocker means that blocker/records cannot be created.
        assertTrue(new File(storage, "blocker").createNewFile());
        assertEquals("-1/", SunUtil.makeDir("blocker/records"));
    }
}
