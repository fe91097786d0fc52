// Stand-in for the Kuaishou ad/content SDK (not served by any registry): a drama (tube) page. Its
// lists come from the backend replacement (stubs.StubServer, source=KS): GET sdk/dramas, GET sdk/drama;
// answers on the main looper. loadTubeContentPage gives the player page (see KsContentPage), which
// reports through the listeners set here.
package com.kwad.sdk.api;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.tube.KSTubeChannelData;
import com.kwad.sdk.api.tube.detail.KSTubeEpisodeLoadListener;
import com.kwad.sdk.api.tube.detail.KSTubeEpisodeResult;
import com.kwad.sdk.api.tube.request.KSTubeLoadListener;
import com.kwad.sdk.api.tube.request.KSTubeResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import stubs.StubServer;

public class KsTubePage {
    static final String SOURCE = "KS";

    public interface RewardCallback {
        void onRewardArrived();
    }

    public interface InteractListener {
        boolean isNeedBlock(KsContentPage.ContentItem item);

        void onTubeChannelClick(KSTubeChannelData channelData);

        void showAdIfNeeded(Activity activity, KsContentPage.ContentItem item, RewardCallback callback);
    }

    KsContentPage.PageListener pageListener;
    KsContentPage.VideoListener videoListener;
    InteractListener interactListener;
    private KsContentPage contentPage;

    KsTubePage() {
    }

    static KSTubeChannelData toChannel(JSONObject o) {
        KSTubeChannelData d = KSTubeChannelData.obtain();
        d.setTubeId(o.optLong("id"));
        d.setTubeName(o.optString("title"));
        d.setCoverUrl(o.optString("coverImage"));
        d.setSecondChannelName(o.optString("type"));
        d.setFinished(o.optInt("status") == 0);
        d.setTotalEpisodeCount(o.optInt("total"));
        d.setFreeEpisodeCount(o.optInt("freeCount"));
        d.setWatchEpisodeNum(1);
        d.setLastEpisodeNum(1);
        return d;
    }

    static void requestDramas(List<Long> ids, StubServer.Answer answer) {
        StubServer.get("sdk/drama", answer, "source", SOURCE, "ids", TextUtils.join(",", ids));
    }

    private static StubServer.Answer toListener(KSTubeLoadListener listener) {
        return new StubServer.Answer() {
            @Override
            public void onData(Object data) {
                JSONArray list = data instanceof JSONArray ? (JSONArray) data : ((JSONObject) data).optJSONArray("list");
                List<KSTubeChannelData> tubes = new ArrayList<>();
                for (int i = 0; list != null && i < list.length(); i++) tubes.add(toChannel(list.optJSONObject(i)));
                listener.onSuccess(new KSTubeResult(tubes, data instanceof JSONObject && ((JSONObject) data).optBoolean("hasMore")));
            }

            @Override
            public void onError(int code, String msg) {
                listener.onError(code, msg);
            }
        };
    }

    public void requestTube(int page, int count, KSTubeLoadListener listener) {
        StubServer.get("sdk/dramas", toListener(listener), "source", SOURCE, "category", "", "keyword", "",
                "page", String.valueOf(page), "size", String.valueOf(count));
    }

    public void requestTube(List<Long> ids, KSTubeLoadListener listener) {
        requestDramas(ids, toListener(listener));
    }

    public void requestTubeEpisodeNumList(KSTubeChannelData channelData, KSTubeEpisodeLoadListener listener) {
        List<Long> ids = new ArrayList<>();
        ids.add(channelData.getTubeId());
        requestDramas(ids, new StubServer.Answer() {
            @Override
            public void onData(Object data) {
                JSONArray list = (JSONArray) data;
                if (list.length() == 0) {
                    listener.onError(-404, "no such drama");
                    return;
                }
                JSONArray episodes = list.optJSONObject(0).optJSONArray("episodes");
                List<Integer> numbers = new ArrayList<>();
                for (int i = 0; episodes != null && i < episodes.length(); i++) {
                    numbers.add(episodes.optJSONObject(i).optInt("index"));
                }
                listener.onSuccess(new KSTubeEpisodeResult(numbers));
            }

            @Override
            public void onError(int code, String msg) {
                listener.onError(code, msg);
            }
        });
    }

    public KsContentPage loadTubeContentPage(KSTubeChannelData channelData) {
        contentPage = new KsContentPage(this, channelData);
        return contentPage;
    }

    public void setPageListener(KsContentPage.PageListener listener) {
        pageListener = listener;
    }

    public void setVideoListener(KsContentPage.VideoListener listener) {
        videoListener = listener;
    }

    public void setPageInteractListener(InteractListener listener) {
        interactListener = listener;
    }

    /** Plays the given episode number. */
    public void playSelectPage(int episodeNumber) {
        if (contentPage != null) contentPage.start(episodeNumber);
    }

    public Fragment getFragment() {
        return contentPage == null ? null : contentPage.getFragment();
    }

    public void destroy() {
        if (contentPage != null) contentPage.leave();
    }
}
