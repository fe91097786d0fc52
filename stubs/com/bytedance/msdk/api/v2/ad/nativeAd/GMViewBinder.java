// Stand-in for the GroMore mediation ad SDK (not served by any registry): the ids of a self-rendered native ad layout.
package com.bytedance.msdk.api.v2.ad.nativeAd;

public class GMViewBinder {
    public final int layoutId;
    public final int mainImageId;
    public final int logoLayoutId;

    private GMViewBinder(Builder b) {
        layoutId = b.layoutId;
        mainImageId = b.mainImageId;
        logoLayoutId = b.logoLayoutId;
    }

    public static class Builder {
        private final int layoutId;
        private int mainImageId;
        private int logoLayoutId;

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        public Builder mainImageId(int id) {
            mainImageId = id;
            return this;
        }

        public Builder logoLayoutId(int id) {
            logoLayoutId = id;
            return this;
        }

        public GMViewBinder build() {
            return new GMViewBinder(this);
        }
    }
}
