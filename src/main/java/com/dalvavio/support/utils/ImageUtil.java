package com.dalvavio.support.utils;

import com.dalvavio.support.common.Constants;

/**
 * Image addresses on the API host.
 */
public class ImageUtil {

    /**
     * @return the URL of image imgId scaled to width x height
     */
    public static String getImgURL(String imgId, int width, int height) {
        return "http://" + Constants.getHost() + "/img/" + imgId + "?w=" + width + "&h=" + height;
    }
}
