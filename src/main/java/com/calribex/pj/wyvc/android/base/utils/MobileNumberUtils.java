/*
 * Maps a phone number to the Chinese display name of its country or region, using libphonenumber
 * metadata.
 */
package com.calribex.pj.wyvc.android.base.utils;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Locale;

/**
 * 号码归属地。没有可用的归属地库，只用 libphonenumber 判断号码所属国家或地区。
 */
public class MobileNumberUtils {

    private MobileNumberUtils() {}

    /**
     * 号码的归属地名称，如 "中国"；不带国家码的号码按中国号码解析。
     *
     * @throws IllegalArgumentException 无法确定归属地的号码
     */
    public static String getGeo(String number) {
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        Phonenumber.PhoneNumber phoneNumber;
        try {
            // The default region is CN: a number without a leading + is read as a mainland
            // national number, while one with + uses its own country code.
            phoneNumber = util.parse(number, "CN");
        } catch (NumberParseException e) {
            throw new IllegalArgumentException(number, e);
        }
        String region = util.getRegionCodeForNumber(phoneNumber);
        // A number that parses but is not valid for any region is rejected in the same way as one
        // that does not parse.
        if (region == null || !util.isValidNumber(phoneNumber)) {
            throw new IllegalArgumentException(number);
        }
        return new Locale("", region).getDisplayCountry(Locale.SIMPLIFIED_CHINESE);
    }
}
