/*
 * Stand-in for Umeng share (com.umeng.socialize), which no registry here serves: the share platforms the
 * app names.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    SINA
}
