// Stand-in for the Xiaomi push SDK's command result (com.xiaomi.mipush.sdk.MiPushCommandMessage).
package com.xiaomi.mipush.sdk

class MiPushCommandMessage(var command: String? = null)
