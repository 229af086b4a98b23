/*
 * Adds nothing of its own and inherits all behaviour from the Umeng social library's
 * WXCallbackActivity.
 */
package com.jalbebex.research.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
