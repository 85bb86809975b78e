/*
 * Login screen that reads an ID and a number, checks connectivity, fires two RetrofitClient
 * requests, then polls the shared preference "my_remain" once a second through monitorHandler.
 * Polling ends either with days left, which closes the screen, or with expiry, which clears user
 * info. The layout choice and the back-press path both reach into MainActivity.mContext, so
 * MainActivity must already exist. The click listener and the handler share state through bookID,
 * bookNo and monitorTime.
 */
package com.galvaTia;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class BookLogin extends Activity {
    Button btn_login;
    EditText et_id;
    EditText et_no;

    MainActivity ma = null;
    String bookID;
    String bookNo;

    private InputMethodManager imm;

    /**
     * Compared against the value from Util.getConnectivityStatus; any other value is treated as
     * offline.
     */
    final int TYPE_WIFI = 1;
    final int TYPE_MOBILE = 2;
    final String TAG = "BookLogin Test";

    /**
     * Tick counter for monitorHandler: even ticks request or close, odd ticks read the stored
     * result.
     */
    int monitorTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login);

        // The layout set above is replaced here by one chosen from MainActivity's tablet checks: a
        // screen-size result of 213 selects the _a layout, and other tablets get the _t layout.
        if ( ((MainActivity)MainActivity.mContext).checkTabletDeviceWithProperties() == true){
            if (((MainActivity)MainActivity.mContext).checkTabletDeviceWithScreenSize() == 213){
                setContentView(R.layout.activity_login_a);
            }
            else{
                setContentView(R.layout.activity_login_t);
            }
        }
        else{
            setContentView(R.layout.activity_login);
        }

        et_id = (EditText)findViewById(R.id.et_login_id);
        et_no = (EditText)findViewById(R.id.et_login_ble);
        btn_login = (Button)findViewById(R.id.btn_login_login);

        imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSystemUI();
                bookID = et_id.getText().toString();
                bookNo = et_no.getText().toString();

                // Both fields must be non-empty; text made only of spaces still counts as input.
                if(bookID.isEmpty() == false  && bookNo.isEmpty() == false) {
                    // Restarting at 0 makes the first tick an even one, which only sends the
                    // remaining-period request.
                    monitorTime = 0;
                    int type = Util.getConnectivityStatus(getApplicationContext());
                    if (type == TYPE_WIFI || type == TYPE_MOBILE) {
                        RetrofitClient.LoginInfo(bookID, bookNo);
                        RetrofitClient.RemainDate(bookID, bookNo);
                        // Starts polling at once; after that the handler reschedules itself every
                        // 1000 ms.
                        monitorHandler.sendEmptyMessage(0);
                    } else {
                        Toast.makeText(getApplicationContext(), "인터넷 연결상태를 확인해주세요.",  Toast.LENGTH_SHORT).show();
                    }
                }
                else
                    Toast.makeText(getApplicationContext(), "로그인 정보를 입력해 주세요.",  Toast.LENGTH_SHORT).show();
            }
        });

        btn_login.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter is consumed, after hiding the keyboard; other keys
                // return false and keep their default handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            hideSystemUI();
                            return true;
                    }
                }
                return false;
            }
        });
    }
    private void hideSystemUI() {
        // Each field's own window token is passed, so the keyboard closes whichever field holds
        // it.
        imm.hideSoftInputFromWindow(et_id.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(et_no.getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending tick so the handler does not run after the activity is gone.
        monitorHandler.removeMessages(0);
        Log.d(TAG, "onDestroy()");
    }

    @Override
    public void onBackPressed() {
        // Disconnects the app service if one exists, finishes both this screen and MainActivity,
        // then ends the whole process.
        super.onBackPressed();
        if(((MyApplication)getApplicationContext()).mService != null)
            ((MyApplication)getApplicationContext()).mService.disconnect();

        finish();
        ((MainActivity)MainActivity.mContext).finish();

        android.os.Process.killProcess(android.os.Process.myPid());
    }

    Handler monitorHandler = new Handler(){
        // Lives on the handler instance, so it keeps its value across ticks and starts at 0; only
        // odd ticks update it.
        int tempDate;
        @Override
        public void handleMessage(Message msg) {
            if (monitorTime % 2 != 0) {

                Log.d(TAG, "monitorTime 홀: " + monitorTime);
                String lastDate = Util.loadSharedPreferencesString(MainActivity.mContext, "my_remain", "Unknown");
                Log.d(TAG, "lastDate 11: " + lastDate);

                // While the preference is still "Unknown", tempDate keeps its old value; a stored
                // value must parse as an int.
                if(lastDate.equals("Unknown") == false) {
                    tempDate = Integer.valueOf(lastDate);

                    if(tempDate > 0) {
                        String strDate = "남은 사용기간은 " + lastDate + "일 입니다.";
                        Toast.makeText(getApplicationContext(), strDate, Toast.LENGTH_SHORT).show();
                    } else if(tempDate <= 0){
                        Toast.makeText(getApplicationContext(), "사용기간이 만료 되었습니다.",  Toast.LENGTH_SHORT).show();
                        Util.initUserInfo();
                        return;
                    }
                }
            }
            else if (monitorTime % 2 == 0) {
                Log.d(TAG, "monitorTime 짝: " + monitorTime);
                String lastDate = Util.loadSharedPreferencesString(MainActivity.mContext, "my_remain", "Unknown");
                Log.d(TAG, "lastDate 22: " + lastDate);
                // Example: a click at t=0 requests RemainDate; at t=1s the odd tick reads "30",
                // shows a toast and sets tempDate to 30; at t=2s this branch sees 30 and closes
                // the screen.
                if(tempDate > 0) {
                    monitorHandler.removeMessages(0);
                    finish();
                    return;
                }
                // Until a positive value arrives, the request is repeated on every even tick.
                RetrofitClient.RemainDate(bookID, bookNo);
            }
            monitorTime++;
            monitorHandler.sendEmptyMessageDelayed(0, 1000);
        }
    };

}
