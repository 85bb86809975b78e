package com.galvaTia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import java.io.IOException;

/**
 * The launcher. It stores the start time, opens BookLogin over itself and, from its button, the
 * record list. Its end sends the usage log.
 */
public class MainActivity extends Activity {
    final String TAG = "MainActivity";
    final int REQUEST_RECORD_LIST = 1;

    /**
     * Static so BookLogin, Util, RetrofitClient and RecordListActivity reach the running instance.
     */
    public static Context mContext;
    MediaPlayer mMediaPlayer = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_main);

        findViewById(R.id.btn_record_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(MainActivity.this, RecordListActivity.class), REQUEST_RECORD_LIST);
            }
        });

        Util.setStartTime();
        // Every start passes the login and use-period check.
        startActivity(new Intent(this, BookLogin.class));
    }

    @Override
    protected void onDestroy() {
        RetrofitClient.UpdateConnectLog();
        super.onDestroy();
    }

    /**
     * True on a large or xlarge screen.
     */
    boolean checkTabletDeviceWithProperties() {
        int size = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    int checkTabletDeviceWithScreenSize() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.densityDpi;
    }

    /**
     * Plays a file of the folder that RecordListActivity lists, ending the one before.
     */
    public void PlayPianoMusic(String name) {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.setDataSource("/sdcard/MTB-100_SOUND/" + name);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (IOException e) {
            Log.d(TAG, "PlayPianoMusic: " + e.getMessage());
        }
    }
}
