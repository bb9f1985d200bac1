/*
 * Shares an invitation link to the platform picked on the share board and toasts the result.
 * onclick builds a ShareAction with fixed invitation text, a target URL made from the invite code
 * by ShareUtils.getInviteUrl, and the given image. It sets this object as the callback, so the
 * same instance receives the success, error or cancel notice.
 */
package com.dalvavio.support.share;

import android.app.Activity;
import android.widget.Toast;

import com.dalvavio.support.utils.LogUtil;
import com.dalvavio.support.utils.ShareUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareListener implements UMShareListener, ShareBoardlistener {

    private static final String TAG = ShareListener.class.getSimpleName();
    private final Activity context;
    private final String inviteCode;
    private UMImage image;

    public ShareListener(Activity context, String invitationCode, UMImage image) {
        this.context = context;
        this.inviteCode = invitationCode;
        this.image = image;
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        Toast.makeText(context, "分享邀请成功啦", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        Toast.makeText(context, "分享邀请失败了", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        Toast.makeText(context, "分享邀请取消了", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
        try {
            // Sina gets an empty title, and every other platform gets the fixed title; the text,
            // URL and image are the same for all platforms.
            new ShareAction(context).setPlatform(share_media).setCallback(this)
                    .withText("邀请您加入美柠家")
                    .withTitle(SHARE_MEDIA.SINA == share_media ? "" : "美柠家")
                    .withTargetUrl(ShareUtils.getInviteUrl(inviteCode))
                    .withMedia(image)
                    .share();
        } catch (Exception e) {
            // Exceptions here are logged only; no toast is shown to the user.
            LogUtil.error(TAG, "" + e.toString());
        }
    }
}
