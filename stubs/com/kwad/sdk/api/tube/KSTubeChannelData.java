// Stand-in for the Kuaishou ad/content SDK (not served by any registry): one drama (tube) as the SDK lists it.
package com.kwad.sdk.api.tube;

public class KSTubeChannelData {
    private long tubeId;
    private String coverUrl;
    private String tubeName;
    private String secondChannelName;
    private int totalEpisodeCount;
    private int watchEpisodeNum;
    private int lastEpisodeNum;
    private long lastWatchTime;
    private String authorId;
    private String authorName;
    private int freeEpisodeCount;
    private int unlockEpisodeCount;
    private long playCount;
    private boolean finished;

    public static KSTubeChannelData obtain() {
        return new KSTubeChannelData();
    }

    public long getTubeId() {
        return tubeId;
    }

    public void setTubeId(long tubeId) {
        this.tubeId = tubeId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getTubeName() {
        return tubeName;
    }

    public void setTubeName(String tubeName) {
        this.tubeName = tubeName;
    }

    public String getSecondChannelName() {
        return secondChannelName;
    }

    public void setSecondChannelName(String secondChannelName) {
        this.secondChannelName = secondChannelName;
    }

    public int getTotalEpisodeCount() {
        return totalEpisodeCount;
    }

    public void setTotalEpisodeCount(int totalEpisodeCount) {
        this.totalEpisodeCount = totalEpisodeCount;
    }

    public int getWatchEpisodeNum() {
        return watchEpisodeNum;
    }

    public void setWatchEpisodeNum(int watchEpisodeNum) {
        this.watchEpisodeNum = watchEpisodeNum;
    }

    public int getLastEpisodeNum() {
        return lastEpisodeNum;
    }

    public void setLastEpisodeNum(int lastEpisodeNum) {
        this.lastEpisodeNum = lastEpisodeNum;
    }

    public long getLastWatchTime() {
        return lastWatchTime;
    }

    public void setLastWatchTime(long lastWatchTime) {
        this.lastWatchTime = lastWatchTime;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public int getFreeEpisodeCount() {
        return freeEpisodeCount;
    }

    public void setFreeEpisodeCount(int freeEpisodeCount) {
        this.freeEpisodeCount = freeEpisodeCount;
    }

    public int getUnlockEpisodeCount() {
        return unlockEpisodeCount;
    }

    public void setUnlockEpisodeCount(int unlockEpisodeCount) {
        this.unlockEpisodeCount = unlockEpisodeCount;
    }

    public long getPlayCount() {
        return playCount;
    }

    public void setPlayCount(long playCount) {
        this.playCount = playCount;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
