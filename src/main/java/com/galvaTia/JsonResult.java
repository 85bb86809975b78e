package com.galvaTia;

/**
 * The server's JSON replies, filled by Gson. The JSON keys are the field names.
 */
public class JsonResult {
    int returnCode;
    String returnMsg;

    public int getReturnCode() { return returnCode; }

    public String getReturnMsg() { return returnMsg; }

    public static class Login extends JsonResult {
    }

    public static class ConnectLog extends JsonResult {
    }

    public static class RemainDate extends JsonResult {
        String remainUseDate;
        String userAccount;

        /**
         * The end date of the use period, "yyyy-MM-dd".
         */
        public String getRemainUseDate() { return remainUseDate; }

        public String getUserAccount() { return userAccount; }

        public String printData() {
            return "returnCode: " + returnCode + ", returnMsg: " + returnMsg
                    + ", remainUseDate: " + remainUseDate + ", userAccount: " + userAccount;
        }
    }
}
