/*
 * Declares an empty subclass of Umeng's WBShareCallBackActivity under the app's package, adding no
 * behaviour of its own.
 */
package com.dalvavio.beautician;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity{

}
