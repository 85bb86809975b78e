/*
 * Sends user registration, remaining-date lookups and connection-time logs to a web service as
 * form-encoded POSTs through Retrofit, and keeps the results in shared preferences through Util.
 * Each public method builds a client, fills the request fields from its arguments or from stored
 * preferences, and enqueues the call. Responses arrive later in callbacks, which treat an empty
 * body as a failure. RemainDate stores admin_id, and UpdateConnectLog needs that value along with
 * my_id, start_date and start_time before it sends anything.
 */
package com.galvaTia;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class RetrofitClient {
    private final static String TAG = "RetrofitClient";


    /**
     * A new Retrofit instance is built for each request, and the Gson converter parses response
     * bodies into the JsonResult classes.
     */
    private static Retrofit getRetrofit(){



        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit;
    }

    private static String getBaseUrl(){
        // Retrofit requires the base URL to end with "/"; the endpoint paths below are resolved
        // relative to it.
        // The system property galvaTia.baseUrl points it at another server, such as the stand-in.
        String baseUrl = System.getProperty("galvaTia.baseUrl", "https://main1.service.example:6500/api/data_tables/");
        return baseUrl;
    }


    /*
    유저 등록
     */

    public static void LoginInfo(final String str_userInfo, final String str_bookInfo){
        // Retrofit generates the implementation of the Login interface from its annotations.
        Login loginInfo = getRetrofit().create(Login.class);


        String str_Ip = Util.getMacAddress(MainActivity.mContext);
        // The device id is sent in the PHONE_ADDRESS field.
        String str_deviceId = Util.getDeviceId(MainActivity.mContext);

        // enqueue returns at once and the callbacks run later on the Android main thread, so this
        // method never hands the result back to its caller.
        loginInfo.sendToRequest(str_userInfo,str_bookInfo,str_deviceId).enqueue(new Callback<JsonResult.Login>() {
            @Override
            public void onResponse(Call<JsonResult.Login> call, Response<JsonResult.Login> response) {
                JsonResult.Login responseData = response.body();
                // An HTTP error status brings no body; it is handled as a failed request.
                if(responseData == null){
                    onFailure(call, new HttpException(response));
                    return;
                }
                Log.d(TAG, "LoginInfo response code: " + responseData.getReturnCode());

                // Codes 100 and 103 both count as success and save the login flag with the user
                // and book ids; any other code clears only the flag and leaves stored ids in
                // place.
                if(responseData.getReturnCode() == 100 || responseData.getReturnCode() == 103){
                    Log.d(TAG, "사용자 등록 완료!");
                    Util.saveSharedPreferencesBoolean(MainActivity.mContext, "my_isLogin", true);
                    Util.saveSharedPreferencesString(MainActivity.mContext, "my_id", str_userInfo);
                    Util.saveSharedPreferencesString(MainActivity.mContext, "my_book", str_bookInfo);
                }
                else{
                    Util.saveSharedPreferencesBoolean(MainActivity.mContext, "my_isLogin", false);
                    Log.d(TAG, "Code : " + Util.getErrorMsg(responseData.getReturnCode()));
                    Log.d(TAG, "Msg : " + responseData.getReturnMsg());
                }
            }
            @Override
            public void onFailure(Call<JsonResult.Login> call, Throwable t) {
                // Failures, including HTTP errors passed on from onResponse, are only logged, and
                // preferences stay unchanged.
                Log.d(TAG, "fail response: " + t.getMessage());
            }
        });
    }

    public static void RemainDate(final String str_userInfo, final String str_bookInfo){
        getRemainDate currentRemainDate = getRetrofit().create(getRemainDate.class);


        String str_Ip = Util.getMacAddress(MainActivity.mContext);
        String str_deviceId = Util.getDeviceId(MainActivity.mContext);

        currentRemainDate.sendToRequest(str_userInfo,str_bookInfo,str_deviceId).enqueue(new Callback<JsonResult.RemainDate>() {
            @Override
            public void onResponse(Call<JsonResult.RemainDate> call, Response<JsonResult.RemainDate> response) {
                JsonResult.RemainDate responseData = response.body();
                // An HTTP error status brings no body; it is handled as a failed request.
                if(responseData == null){
                    onFailure(call, new HttpException(response));
                    return;
                }

                // Code 200 stores the remaining date through Util and saves the returned account
                // as admin_id; any other code resets the user data through Util.initUserInfo.
                if(responseData.getReturnCode() == 200){
                    Log.d(TAG, "RemainDate responseData == " + responseData.printData());
                    Util.setRemainDate(responseData.getRemainUseDate());
                    Util.saveSharedPreferencesString(MainActivity.mContext, "admin_id", responseData.getUserAccount());
                }
                else{
                    Log.d(TAG, "responseData Msg == " + responseData.getReturnMsg());

                    Util.initUserInfo();

                }
            }
            @Override
            public void onFailure(Call<JsonResult.RemainDate> call, Throwable t) {
                Log.d(TAG, "fail response: " + t.getMessage());

            }
        });
    }

    public static void UpdateConnectLog(){
        ConnectLog connectLog = getRetrofit().create(ConnectLog.class);

        // Missing preferences read as Unknown, and the log is sent only when all four values are
        // present.
        String str_admin_id = Util.loadSharedPreferencesString(MainActivity.mContext, "admin_id", "Unknown");
        String str_my_id = Util.loadSharedPreferencesString(MainActivity.mContext, "my_id", "Unknown");
        String str_start_date = Util.loadSharedPreferencesString(MainActivity.mContext, "start_date", "Unknown");
        String str_start_time = Util.loadSharedPreferencesString(MainActivity.mContext, "start_time", "Unknown");
        if(str_admin_id.equals("Unknown") == false && str_my_id.equals("Unknown") == false &&
                str_start_date.equals("Unknown") == false && str_start_time.equals("Unknown") == false) {
            // HH gives the 24-hour hour, 00 to 23, as in the start time.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd,HH:mm:ss", Locale.US);
            String str_update_end = dateFormat.format(new Date());
            // Splitting at the comma separates the date from the time, such as a time part of
            // 14:05:09; the end is taken as the moment of this call.
            String[] end = str_update_end.split(",");
            String str_end_date = end[0];
            String str_end_time = end[1];

            String log_debug = "admin_id: " + str_admin_id;
            log_debug +="\nmy_id: " + str_my_id;
            log_debug +="\nstartDate: " + str_start_date;
            log_debug +="\nstartTime: " + str_start_time;
            log_debug +="\nendDate: " + str_end_date;
            log_debug +="\nendTime: " + str_end_time;
            Log.d(TAG, log_debug);


            // admin_id is sent as USER_ACCOUNT and my_id as USER_ID.
            connectLog.sendToRequest(str_admin_id, str_my_id,
                    str_start_date, str_start_time,
                    str_end_date, str_end_time)
                    .enqueue(new Callback<JsonResult.ConnectLog>() {
                        @Override
                        public void onResponse(Call<JsonResult.ConnectLog> call, Response<JsonResult.ConnectLog> response) {
                            JsonResult.ConnectLog responseData = response.body();
                            // An HTTP error status brings no body; it is handled as a failed request.
                            if(responseData == null){
                                onFailure(call, new HttpException(response));
                                return;
                            }

                            Log.d(TAG, "response: " + responseData);

                            // Only code 300 counts as success; otherwise the code, message and
                            // every sent value are logged, and nothing is retried.
                            if (responseData.getReturnCode() == 300) {
                                Log.d(TAG, "Connect time update success!");
                            } else {
                                Log.d(TAG, "Code : " + Util.getErrorMsg(responseData.getReturnCode()));
                                Log.d(TAG, "Msg : " + responseData.getReturnMsg());

                                String time = "";
                                time += "start date : " + str_start_date + "\n";
                                time += "start time : " + str_start_time + "\n";
                                time += "end date : " + str_end_date + "\n";
                                time += "end time : " + str_end_time + "\n";
                                time += "Admin id : " + str_admin_id + "\n";
                                time += "my id : " + str_my_id + "\n";
                                Log.d(TAG, time);
                            }

                        }

                        @Override
                        public void onFailure(Call<JsonResult.ConnectLog> call, Throwable t) {
                            Log.d(TAG, "fail response: " + t.getMessage());

                        }
                    });

        }
    }

    /**
     * The three arguments fill USER_ID, TOUCHBOOK_ID and PHONE_ADDRESS in that order; callers pass
     * user info, book info and device id, whatever the parameter names say.
     */
    interface Login {
        @FormUrlEncoded
        @POST("regist_bt.php")
        Call<JsonResult.Login> sendToRequest(@Field("USER_ID") String imgName, @Field("TOUCHBOOK_ID") String imgIndex, @Field("PHONE_ADDRESS") String imgData);
    }

    /**
     * Takes the same three fields as Login but posts them to getRemainDate.php.
     */
    interface getRemainDate {
        @FormUrlEncoded
        @POST("getRemainDate.php")
        Call<JsonResult.RemainDate> sendToRequest(@Field("USER_ID") String imgName, @Field("TOUCHBOOK_ID") String imgIndex, @Field("PHONE_ADDRESS") String imgData);
    }

    interface ConnectLog {
        @FormUrlEncoded
        @POST("regist_user_connect_log.php")
        Call<JsonResult.ConnectLog> sendToRequest(
                @Field("USER_ACCOUNT") String userAccount,
                @Field("USER_ID") String userId,
                @Field("START_DATE") String startDate,
                @Field("START_TIME") String startTime,
                @Field("END_DATE") String endDate,
                @Field("END_TIME") String endTime
        );
    }
}
