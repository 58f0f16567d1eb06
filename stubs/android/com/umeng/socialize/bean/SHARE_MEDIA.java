// Stand-in for Umeng share's SHARE_MEDIA (com.umeng.socialize; no registry here serves it, and the
// WeChat share it reaches is an outside service): the platforms the app shares to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /** WeChat chat. */
    WEIXIN,
    /** WeChat Moments. */
    WEIXIN_CIRCLE
}
