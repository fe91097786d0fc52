// Stand-in for the GroMore mediation ad SDK (not served by any registry): the reward handed over when a reward (or full-screen) ad was watched.
package com.bytedance.msdk.api.reward;

import java.util.Map;

public class RewardItem {
    private final Map<String, Object> customData;

    public RewardItem(Map<String, Object> customData) {
        this.customData = customData;
    }

    /** The custom data the app put into the reward slot (no server-side verification by the network). */
    public Map<String, Object> getCustomData() {
        return customData;
    }
}
