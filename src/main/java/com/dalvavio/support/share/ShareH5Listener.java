/*
 * Shares a web page link to the social platform the user picks on the share board, then toasts the
 * outcome. The board calls onclick with the chosen platform. onclick builds a ShareAction from the
 * url, title, text and image given at construction and registers this object as its callback. That
 * same instance later receives onResult, onError or onCancel.
 */
package com.dalvavio.support.share;

import android.app.Activity;
import android.widget.Toast;

import com.dalvavio.support.utils.LogUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareH5Listener implements UMShareListener, ShareBoardlistener {

    private static final String TAG = ShareH5Listener.class.getSimpleName();
    private final Activity context;
    private String url, title, text;
    private UMImage image;

    public ShareH5Listener(Activity context, String url, String title, String text, UMImage image) {
        this.context = context;
        this.url = url;
        this.title = title;
        this.text = text;
        this.image = image;
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        Toast.makeText(context, "分享成功啦", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        Toast.makeText(context, "分享失败了", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        Toast.makeText(context, "分享取消了", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
        try {
            new ShareAction(context).setPlatform(share_media).setCallback(this)
                    .withTargetUrl(url)
                    .withTitle(title)
                    .withText(text)
                    .withMedia(image)
                    .share();
        } catch (Exception e) {
            // Any exception while building or starting the share is only logged; the user sees no
            // toast for it.
            LogUtil.error(TAG, "" + e.toString());
        }
    }
}
