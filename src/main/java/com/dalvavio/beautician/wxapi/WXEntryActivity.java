/*
 * Reuses the Umeng social library's Weixin callback activity unchanged.
 */
package com.dalvavio.beautician.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
