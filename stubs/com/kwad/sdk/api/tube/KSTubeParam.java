// Stand-in for the Kuaishou ad/content SDK (not served by any registry): the settings of a drama (tube) page.
package com.kwad.sdk.api.tube;

public class KSTubeParam {
    public static KSTubeParam obtain() {
        return new KSTubeParam();
    }

    /**
     * Every setter here drops its value and just returns this, so no setting reaches a page; the
     * SDK keeps them.
     */
    public KSTubeParam setFreeEpisodeCount(int count) {
        return this;
    }

    public KSTubeParam setUnlockEpisodeCount(int count) {
        return this;
    }

    public KSTubeParam setShowTitleBar(boolean show) {
        return this;
    }

    public KSTubeParam setUserId(String userId) {
        return this;
    }

    public KSTubeParam setUserName(String userName) {
        return this;
    }

    public KSTubeParam setDisableUnLockTipDialog(boolean disable) {
        return this;
    }

    public KSTubeParam setUnLockTipDialogCloseNextStep(int step) {
        return this;
    }

    public KSTubeParam setDisableAutoOpenPlayPage(boolean disable) {
        return this;
    }

    public KSTubeParam setDisableShowTubePanelEntry(boolean disable) {
        return this;
    }

    public KSTubeParam setDetailPageMode(int mode) {
        return this;
    }

    public KSTubeParam setHideDetailTitleBar(boolean hide) {
        return this;
    }

    public KSTubeParam setHideDetailBottomTitle(boolean hide) {
        return this;
    }

    public KSTubeParam setHideDetailBottomDesc(boolean hide) {
        return this;
    }

    public KSTubeParam setHideDetailPlaySeekbar(boolean hide) {
        return this;
    }
}
