/*
 * A plain holder for a channel's two message receivers; XYPushSDK sets onXYPushMessageReceiver
 * when it registers its channel.
 */
package com.xy.push;

import com.xy.push.interfaces.OnPushMessageReceiver;
import com.xy.push.interfaces.OnXYPushMessageReceiver;

/** One vendor channel: where its receiver hands messages. */
public class BasePushSDK {
    public OnPushMessageReceiver onPushMessageReceiver;
    public OnXYPushMessageReceiver onXYPushMessageReceiver;
}
