/*
 * Turns a negative error code into the reason text used in NG replies, formatted as the code
 * followed by a bracketed label.
 */
package com.calribex.skyline.oss.util;

public class ResponseUtil {

    public static String convertNgMessage(int code){
        String message = "unknown";
        switch (code){
            case -305 : message = "-305[error bucket]"; break;
            case -304 : message = "-304[save file error]"; break;
            case -303 : message = "-303[flush file id error]"; break;
            case -302 : message = "-302[create file id error]"; break;
            case -301 : message = "-301[not multipart]"; break;
            case -208 : message = "-208[login in on other device]"; break;
            case -207 : message = "-207[invalide mobile call]"; break;
            case -206 : message = "-206[invalide token]"; break;
            case -205 : message = "-205[token expired]"; break;
            case -204 : message = "-204[login fail]"; break;
            case -203 : message = "-203[unsupported method]"; break;
            case -202 : message = "-202[backend error]"; break;
            case -201 : message = "-201[um implement error]"; break;
            // Codes not listed here, including any positive one, return "unknown"; e.g. -301 gives
            // "-301[not multipart]" and -1 gives "unknown".
            case -108 : message = "-108[no authenticated]"; break;
        }
        return message;

    }
}
