/*
 * Typed getters and setters for persisted login and session values, each pair reading and writing
 * one fixed key through IsUtilSharePreference as a string. LoginData is stored as JSON text made
 * by IsUtilJson. Integer settings are stored as decimal text and parsed back, and a null or empty
 * stored value reads as 0. A getter returns a saved value only after its matching setter has run.
 */
package com.calribex.pj.wyvc.android.base.spfData;

import com.calribex.pj.wyvc.android.data.LoginData;

public class SPF{
    /**
     * Preference key names: a getter must read the same key its setter writes, and renaming a key
     * leaves values already stored under the old name unread.
     */
    private static String PREFERENCE_SYSTIME="_sys_time";
    private static String PREFERENCE_USER_INFO = "userInfo";
    private static String PREFERENCE_LOGING_TYPE="loginType";
    private static String PREFERENCE_FaceAuthorization="faceAuthorization";
    private static String PREFERENCE_LOGIN_FaceAuthorization="_login_faceAuthorization";

    private static String PREFERENCE_LOGING_USER="loginUser";
    private static String PREFERENCE_LOGING_PASS="loginPass";
    private static String PREFERENCE_LOGING_PHONOE="loginPhone";
    private static String PREFERENCE_USER_TOKEN="_userToken";
    private static String PREFERENCE_USER_UPDATE_TOKEN="_userUpddateToken";
    private static String PREFERENCE_DECICE_ID="_deviceId";
    private static String PREFERENCE_SN_INFO="snInfo";
    private static String PREFERENCE_LOGIN_NU="_loginNU";
    private static String PREFERENCE_FACE_AUT_DATE="_face_date";
    private static String PREFERENCE_FACE_AUT_DAY_DATE="_face_day_date";
    private static String PREFERENCE_CALL_TRYPE="call_type";

    /**
     * 保存用户数据
     */
    public static void saveUserData(LoginData loginData){
        // toJson turns a null loginData into the text "null", which getUserData later parses back
        // to null; the empty-string fallback covers a null result from toJson.
        String json=IsUtilJson.toJson(loginData);
        if(json==null){
            json="";
        }
        IsUtilSharePreference.setSharedStringData(PREFERENCE_USER_INFO,json);
    }
    public static LoginData getUserData(){
        // Stored "null" text or unparseable JSON gives null here, so callers must handle a missing
        // user.
        Object obj = IsUtilJson.fromJson(IsUtilSharePreference.getSharedStringData(PREFERENCE_USER_INFO), LoginData.class);
        if(obj==null){
            return null;
        }
        return (LoginData)obj;
    }

    /**
     * 保存app systime
     */
    public static void saveSystime(String sysTime){

        IsUtilSharePreference.setSharedStringData(PREFERENCE_SYSTIME,sysTime);
    }
    public static String getSystime(){
        return IsUtilSharePreference.getSharedStringData(PREFERENCE_SYSTIME);
    }

    /**
     * 保存app login类型
     */
    public static void saveLoginType(String loginType){

        IsUtilSharePreference.setSharedStringData(PREFERENCE_LOGING_TYPE,loginType);
    }
    public static String getLoginTyp(){
        return IsUtilSharePreference.getSharedStringData(PREFERENCE_LOGING_TYPE);
    }

    /**
     * 保存面像识别权限类型
     */
    public static void saveFaceAuthorization(int loginType){

        // Stored as decimal text, so 2 becomes "2", which getFaceAuthorization parses back.
        IsUtilSharePreference.setSharedStringData(PREFERENCE_FaceAuthorization,loginType+"");
    }
    public static int getFaceAuthorization(){
        String value=IsUtilSharePreference.getSharedStringData(PREFERENCE_FaceAuthorization);
        // A missing or empty value reads as 0; any other non-numeric text makes Integer.parseInt
        // throw NumberFormatException.
        if(value==null||"".equals(value)){
            return 0;
        }
        return Integer.parseInt(value);
    }

    /**
     * 保存登录面像识别权限类型
     */
    public static void saveLoginAuthorization(int loginType){

        IsUtilSharePreference.setSharedStringData(PREFERENCE_LOGIN_FaceAuthorization,loginType+"");
    }
    public static int getLoginAuthorization(){
        String value=IsUtilSharePreference.getSharedStringData(PREFERENCE_LOGIN_FaceAuthorization);
        // Same rule as getFaceAuthorization: an absent or empty value reads as 0, and other text
        // is parsed as an int.
        if(value==null||"".equals(value)){
            return 0;
        }
        return Integer.parseInt(value);
    }

    /**
     * 保存lgian用户名
     */
    public static void saveLoginUser(String username){
        IsUtilSharePreference.setSharedStringData(PREFERENCE_LOGING_USER,username);
    }
    public static String getLoginUser(){
        return IsUtilSharePreference.getSharedStringData(PREFERENCE_LOGING_USER);
    }

    /**
     * 保存lgian密码
     */
    public static void saveLoginPass(String password){

        IsUtilSharePreference.setSharedStringData(PREFERENCE_LOGING_PASS,password);
    }
    public static String getLoginPass(){
        return IsUtilSharePreference.getSharedStringData(PREFERENCE_LOGING_PASS);
    }

    /**
     * 保存token
     */
    public static void saveToken(String token){

        // The token and the update token use separate keys, and exitLogin clears only this one.
        IsUtilSharePreference.setSharedStringData(PREFERENCE_USER_TOKEN,token);
    }
    public static String getToken(){
        return IsUtilSharePreference.getSharedStringData(PREFERENCE_USER_TOKEN);
    }
    /**
     * 保存updateToken
     */
    public static void saveUpdateToken(String updateToken){

        IsUtilSharePreference.setSharedStringData(PREFERENCE_USER_UPDATE_TOKEN,updateToken);
    }
    public static String getUpdateToken(){
        return IsUtilSharePreference.getSharedStringData(PREFERENCE_USER_UPDATE_TOKEN);
    }
    /**
     * 保存Id
     */
    public static void saveDeviceId(String deviceId){

        IsUtilSharePreference.setSharedStringData(PREFERENCE_DECICE_ID,deviceId);
    }
    public static String getDeviceId(){
        return IsUtilSharePreference.getSharedStringData(PREFERENCE_DECICE_ID);
    }

    public static void exitLogin(){
        // Only the token is blanked, so getToken returns "" after logout while user data,
        // credentials, update token and device id stay stored.
        IsUtilSharePreference.setSharedStringData(PREFERENCE_USER_TOKEN,"");
    }


    /**
     * 保存nu标志
     */
    public static void saveLoginNu(String nu){

        // Stored exactly as given; getLoginNu parses it as an int, so only integer text such as
        // "1" reads back correctly.
        IsUtilSharePreference.setSharedStringData(PREFERENCE_LOGIN_NU,nu);
    }
    public static int getLoginNu(){
        // Reads the preference up to three times: null or "" gives 0, and otherwise the text is
        // parsed, so "1" gives 1.
        return IsUtilSharePreference.getSharedStringData(PREFERENCE_LOGIN_NU)==null?0:
                ("".equals(IsUtilSharePreference.getSharedStringData(PREFERENCE_LOGIN_NU))?0:Integer.parseInt(IsUtilSharePreference.getSharedStringData(PREFERENCE_LOGIN_NU)));
    }

    /**
     * 保存面像识别日期
     */
    public static void saveFaceAutDate(String date){

        IsUtilSharePreference.setSharedStringData(PREFERENCE_FACE_AUT_DATE,date);
    }
    public static String getFaceAutDate(){
        return IsUtilSharePreference.getSharedStringData(PREFERENCE_FACE_AUT_DATE);
    }

    /**
     * 保存面像识别天日期
     */
    public static void saveFaceAutDayDate(String date){

        IsUtilSharePreference.setSharedStringData(PREFERENCE_FACE_AUT_DAY_DATE,date);
    }
    public static String getFaceAutDayDate(){
        return IsUtilSharePreference.getSharedStringData(PREFERENCE_FACE_AUT_DAY_DATE);
    }

    /**
     * 保存calltype
     */
    public static void saveCallType(int type){

        // Stored as decimal text like the other int settings, so 3 becomes "3".
        IsUtilSharePreference.setSharedStringData(PREFERENCE_CALL_TRYPE,type+"");
    }
    public static int getCallType(){
        // Uses the same null-or-empty-to-0 parse as getLoginNu, so after saveCallType(3) this
        // returns 3.
        return IsUtilSharePreference.getSharedStringData(PREFERENCE_CALL_TRYPE)==null?0:
                ("".equals(IsUtilSharePreference.getSharedStringData(PREFERENCE_CALL_TRYPE))?0:Integer.parseInt(IsUtilSharePreference.getSharedStringData(PREFERENCE_CALL_TRYPE)));
    }

}
