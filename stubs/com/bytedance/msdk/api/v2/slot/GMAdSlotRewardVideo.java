// Stand-in for the GroMore mediation ad SDK (not served by any registry): the request settings of a reward ad; its custom data comes
// back in the RewardItem.
package com.bytedance.msdk.api.v2.slot;

import java.util.HashMap;
import java.util.Map;

public class GMAdSlotRewardVideo {
    private final Map<String, String> customData;

    private GMAdSlotRewardVideo(Map<String, String> customData) {
        this.customData = customData;
    }

    public Map<String, String> getCustomData() {
        return customData;
    }

    public static class Builder {
        private final Map<String, String> customData = new HashMap<>();

        /**
         * Only the custom data is kept in this stub. Mute, volume, user id, reward name and
         * amount, and orientation are all ignored, while the SDK's builder carries them into the
         * request.
         */
        public Builder setMuted(boolean muted) {
            return this;
        }

        public Builder setVolume(float volume) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setRewardName(String name) {
            return this;
        }

        public Builder setRewardAmount(int amount) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setCustomData(Map<String, String> data) {
            if (data != null) customData.putAll(data);
            return this;
        }

        public GMAdSlotRewardVideo build() {
            return new GMAdSlotRewardVideo(customData);
        }
    }
}
