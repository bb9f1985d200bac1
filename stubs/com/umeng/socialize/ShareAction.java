// Stand-in for the Umeng share SDK's ShareAction (com.umeng.socialize.ShareAction): open() shows a board
// of the display list, share() records the share in SHARED and reports success to the result callback.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareAction {
    /** Every share made, oldest first. */
    public static final List<ShareAction> SHARED = new ArrayList<>();

    private final Activity activity;
    private List<SHARE_MEDIA> displayList = new ArrayList<>();
    private UMShareListener callback;
    private ShareBoardlistener boardListener;
    public SHARE_MEDIA platform;
    public String title;
    public String text;
    public String targetUrl;
    public UMImage media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        displayList = Arrays.asList(platforms);
        return this;
    }

    /** Result listeners for shares the board makes itself; this board hands every tap to its click callback. */
    public ShareAction setListenerList(UMShareListener... listeners) {
        return this;
    }

    /** The result callback of this action's share(). */
    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        targetUrl = url;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    /** Shows the display list; a tap hands the platform to the board callback. */
    public void open() {
        String[] names = new String[displayList.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = displayList.get(i).name();
        }
        new AlertDialog.Builder(activity).setItems(names, (dialog, which) -> {
            SHARE_MEDIA tapped = displayList.get(which);
            if (boardListener != null) boardListener.onclick(new SnsPlatform(tapped), tapped);
        }).show();
    }

    /** Records the share and reports success to the result callback, if one was set. */
    public void share() {
        synchronized (SHARED) {
            SHARED.add(this);
        }
        if (callback != null) callback.onResult(platform);
    }
}
