// Stand-in for the Umeng share SDK's Weibo callback screen (com.umeng.socialize.media.WBShareCallBackActivity).
package com.umeng.socialize.media;

import android.app.Activity;

public class WBShareCallBackActivity extends Activity {
}
