/*
 * Keeps the Xiaomi channel's state as two public, mutable fields: its push token and a
 * registration listener.
 */
package com.xy.push;

import com.xy.push.interfaces.OnRegisterListener;

/** The Xiaomi channel: its token, and who hears of its registration. Java fields, read from Kotlin with either nullability. */
public class XiaomiSDK extends BasePushSDK {
    public String mToken;
    public OnRegisterListener mOnRegisterListener;
}
