/*
 * Builds the invite link and opens the Umeng share board for either an invitation or an arbitrary
 * web page. Both board methods wrap one drawable in a UMImage and create a single listener that
 * also receives the board's click callback. That same listener is given to every platform shown.
 */
package com.dalvavio.support.utils;

import android.app.Activity;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;

import com.dalvavio.support.common.Constants;
import com.dalvavio.support.share.ShareH5Listener;
import com.dalvavio.support.share.ShareListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.Arrays;

public class ShareUtils {
    public static final String INVITE_TITLE = "美柠家";
    public static final String INVITE_TEXT = "邀请您加入美柠家";
    /**
     * Four platforms in a ready array that fits the varargs parameter of both board methods.
     */
    public static final SHARE_MEDIA[] SHARE_LIST = new SHARE_MEDIA[]{
            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ
    };

    public static String getInviteUrl(String inviteCode) {
        return "http://" + Constants.getHost() + "/a" + "/register" + (TextUtils.isEmpty(inviteCode) ? "" : "/" + inviteCode);
    }


    public static void openInviteShareBoard(Activity activity, String inviteCode, @DrawableRes int id, SHARE_MEDIA... sharemedias) {
        UMImage img = new UMImage(activity, id);
        ShareListener shareListener = new ShareListener(activity, inviteCode, img);
        // The listener array is sized to the platform list, so each displayed platform gets an
        // entry; with no platforms passed, both arrays are empty.
        ShareListener[] shareListeners = new ShareListener[sharemedias.length];
        Arrays.fill(shareListeners, shareListener);
        new ShareAction(activity)
                .setDisplayList(sharemedias)
                .withText(INVITE_TEXT)
                .withTitle(INVITE_TITLE)
                .withTargetUrl(getInviteUrl(inviteCode))
                .withMedia(img)
                .setListenerList(shareListeners)// 回调监听器
                .setShareboardclickCallback(shareListener).open();
    }

    /**
     * Unlike the invite board, the title, text and link all come from the caller, and the listener
     * is built from those same values.
     */
    public static void openH5ShareBoard(Activity activity, String url, String title, String content, @DrawableRes int id, SHARE_MEDIA... sharemedias) {
        UMImage img = new UMImage(activity,id);
        ShareH5Listener shareListener = new ShareH5Listener(activity, url, title, content, img);
        ShareH5Listener[] shareListeners = new ShareH5Listener[sharemedias.length];
        Arrays.fill(shareListeners, shareListener);
        new ShareAction(activity).setDisplayList(sharemedias)
                .withTargetUrl(url).withTitle(title).withText(content)
                .withMedia(img)
                .setListenerList(shareListeners)
                .setShareboardclickCallback(shareListener)
                .open();
    }
}
