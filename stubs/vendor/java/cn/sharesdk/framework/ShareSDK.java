// Stand-in for the ShareSDK entry point: hands out the QQ and WeChat platforms by name.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {

    /** Nothing to set up: the stand-in platforms need no app key. */
    public static void initSDK(Context context, String appKey) {
    }

    public static Platform[] getPlatformList(Context context) {
        return new Platform[] { new QQ(), new Wechat() };
    }

    /** Returns null for a name that is neither QQ.NAME nor Wechat.NAME. */
    public static Platform getPlatform(Context context, String name) {
        if (QQ.NAME.equals(name)) {
            return new QQ();
        }
        if (Wechat.NAME.equals(name)) {
            return new Wechat();
        }
        return null;
    }
}
