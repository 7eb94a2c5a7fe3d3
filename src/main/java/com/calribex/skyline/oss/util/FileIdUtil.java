/*
 * Converts numeric file ids to and from Hashids strings, with salt and minimum length read once
 * from configuration; a string that decodes to nothing maps to 0.
 */
package com.calribex.skyline.oss.util;

import com.calribex.skyline.oss.conf.Config;

import org.hashids.Hashids;

public class FileIdUtil {
    private static Hashids hashids;
    static{
        Config config = Config.getInstance();
        hashids = new Hashids(config.getHashIds().getSalt(), config.getHashIds().getMinHashLength());
    }

    public static String Number2String(long id){
        return hashids.encode(id);
    }

    public static long String2Number(String id){
        long[] result = hashids.decode(id);
        if(result.length >= 1)
            return result[0];
        return 0;
    }

}
