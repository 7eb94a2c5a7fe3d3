/*
 * Maps a file extension, lower-cased, to a type category or a Content-Type using configured
 * tables, e.g. "PNG" is looked up as "png". A null, empty or unlisted extension falls back to
 * "unknown" or "application/octet-stream".
 */
package com.calribex.skyline.oss.util;

import com.calribex.skyline.oss.conf.Config;

public class FileTypeUtil {

    public static String convertType(String extTag){
        if(extTag == null || "".equals(extTag)){
            return "unknown";
        }

        Config config = Config.getInstance();
        String type = config.getFileTypeMapping().get(extTag.toLowerCase());
        if(type == null){
            return "unknown";
        }
        return type;
    }

    public static String getContentType(String extTag){
        if(extTag == null || "".equals(extTag)){
            return "application/octet-stream";
        }

        Config config = Config.getInstance();
        String contentType = config.getContentTypeMapping().get(extTag.toLowerCase());
        if(contentType == null){
            return "application/octet-stream";
        }
        return contentType;
    }

}
