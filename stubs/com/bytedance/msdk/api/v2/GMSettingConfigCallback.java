// Stand-in for the GroMore mediation ad SDK (not served by any registry): the "mediation config loaded" callback.
package com.bytedance.msdk.api.v2;

public interface GMSettingConfigCallback {
    void configLoad();
}
