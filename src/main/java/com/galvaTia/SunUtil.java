/*
 * Builds the path of a folder under external storage, creates it along with any missing parents,
 * and returns it with a trailing slash.
 */
package com.galvaTia;

import android.os.Environment;

import java.io.File;

public class SunUtil {
    public static String makeDir(String szDirName) {
        String szDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + szDirName;
        try {
            File file = new File(szDirPath);
            if ((!file.exists()) && (!file.mkdirs())) {
                throw new Exception("");
            }
        }
        catch (Exception e) {
            // On failure the path becomes -1 and the slash is still appended, so callers receive
            // "-1/".
            szDirPath = "-1";
        }
        szDirPath += "/";
        return szDirPath;
    }





}
