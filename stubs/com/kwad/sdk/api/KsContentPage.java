// Stand-in for the Kuaishou ad/content SDK (not served by any registry): the player page of one drama.
// Its fragment is a plain view "<drama> 第N集 播放中/已暂停/待解锁". Behaviour (events through the
// listeners of its KsTubePage, on the main looper):
// - resumed the first time: fetches the drama (GET sdk/drama, source=KS), onPageEnter, then starts
//   episode watchEpisodeNum of the channel data;
// - starting an episode asks InteractListener.isNeedBlock; if blocked it calls showAdIfNeeded and
//   plays once the RewardCallback arrives; playing reports onVideoPlayStart;
// - a click on the view, KsAdSDK.pauseCurrentPlayer/resumeCurrentPlayer and the fragment's
//   onPause/onResume pause (onVideoPlayPaused) and resume (onVideoPlayResume);
// - after the episode's duration (main-looper clock): onVideoPlayCompleted, then the next episode;
// - destroy of the tube page or of the fragment: onPageLeave.
package com.kwad.sdk.api;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.tube.KSTubeChannelData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collections;

import stubs.StubServer;

public class KsContentPage {
    public static class TubeData {
        public int episodeNumber;
        public String videoDesc;
    }

    public static class ContentItem {
        /** 0-based position of the episode. */
        public int position;
        /** Milliseconds. */
        public long videoDuration;
        public TubeData tubeData = new TubeData();
    }

    public interface PageListener {
        void onPageEnter(ContentItem item);

        void onPageResume(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageLeave(ContentItem item);
    }

    public interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);
    }

    private final KsTubePage tube;
    private final KSTubeChannelData channel;
    private final PlayerFragment fragment = new PlayerFragment();
    private JSONObject drama;
    private boolean loading;
    private boolean left;
    private int episode;
    private boolean blocked;
    private boolean playing;
    private boolean pausedBySystem;
    private long remainingMs;
    private long startedAt;
    private final Runnable completion = this::onCompletion;

    KsContentPage(KsTubePage tube, KSTubeChannelData channel) {
        this.tube = tube;
        this.channel = channel;
        fragment.page = this;
    }

    public Fragment getFragment() {
        return fragment;
    }

    /** Plays the current episode again from its start. */
    public void tryToRefresh() {
        if (drama != null) start(episode);
    }

    public boolean onBackPressed() {
        return false;
    }

    private JSONObject episodeJson(int number) {
        JSONArray episodes = drama == null ? null : drama.optJSONArray("episodes");
        for (int i = 0; episodes != null && i < episodes.length(); i++) {
            if (episodes.optJSONObject(i).optInt("index") == number) return episodes.optJSONObject(i);
        }
        return null;
    }

    private ContentItem item() {
        ContentItem item = new ContentItem();
        item.position = episode - 1;
        item.tubeData.episodeNumber = episode;
        item.tubeData.videoDesc = drama == null ? null : drama.optString("desc");
        JSONObject e = episodeJson(episode);
        item.videoDuration = e == null ? 0 : e.optInt("duration") * 1000L;
        return item;
    }

    private void onResume() {
        if (left) return;
        KsAdSDK.currentPlayer = this;
        if (drama == null) {
            if (loading) return;
            loading = true;
            KsTubePage.requestDramas(Collections.singletonList(channel.getTubeId()), new StubServer.Answer() {
                @Override
                public void onData(Object data) {
                    JSONArray list = (JSONArray) data;
                    if (left) return;
                    episode = Math.max(1, channel.getWatchEpisodeNum());
                    if (list.length() == 0) {
                        onError(-404, "no such drama");
                        return;
                    }
                    drama = list.optJSONObject(0);
                    if (tube.pageListener != null) tube.pageListener.onPageEnter(item());
                    start(episode);
                }

                @Override
                public void onError(int code, String msg) {
                    loading = false;
                    if (tube.videoListener != null) tube.videoListener.onVideoPlayError(item(), code, 0);
                }
            });
        } else {
            if (tube.pageListener != null) tube.pageListener.onPageResume(item());
            if (pausedBySystem) resumePlayer();
        }
    }

    private void onPause() {
        if (drama == null || left) return;
        if (tube.pageListener != null) tube.pageListener.onPagePause(item());
        if (playing) {
            pausePlayer();
            pausedBySystem = true;
        }
    }

    void start(int number) {
        if (drama == null || left || episodeJson(number) == null) return;
        StubServer.MAIN.removeCallbacks(completion);
        playing = false;
        pausedBySystem = false;
        episode = number;
        ContentItem item = item();
        KsTubePage.InteractListener interact = tube.interactListener;
        blocked = interact != null && interact.isNeedBlock(item);
        showState();
        if (blocked) {
            interact.showAdIfNeeded(fragment.requireActivity(), item, () -> {
                if (episode == number && blocked && !left) play();
            });
        } else {
            play();
        }
    }

    private void play() {
        blocked = false;
        remainingMs = item().videoDuration;
        startTimer();
        if (tube.videoListener != null) tube.videoListener.onVideoPlayStart(item());
    }

    void pausePlayer() {
        if (!playing) return;
        StubServer.MAIN.removeCallbacks(completion);
        remainingMs -= SystemClock.uptimeMillis() - startedAt;
        playing = false;
        showState();
        if (tube.videoListener != null) tube.videoListener.onVideoPlayPaused(item());
    }

    void resumePlayer() {
        if (playing || blocked || drama == null || left || remainingMs <= 0) return;
        pausedBySystem = false;
        startTimer();
        if (tube.videoListener != null) tube.videoListener.onVideoPlayResume(item());
    }

    private void startTimer() {
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        StubServer.MAIN.postDelayed(completion, Math.max(0, remainingMs));
        showState();
    }

    private void onCompletion() {
        playing = false;
        remainingMs = 0;
        showState();
        if (tube.videoListener != null) tube.videoListener.onVideoPlayCompleted(item());
        if (episodeJson(episode + 1) != null) start(episode + 1);
    }

    void leave() {
        if (left) return;
        left = true;
        StubServer.MAIN.removeCallbacks(completion);
        playing = false;
        if (KsAdSDK.currentPlayer == this) KsAdSDK.currentPlayer = null;
        if (drama != null && tube.pageListener != null) tube.pageListener.onPageLeave(item());
    }

    private void showState() {
        TextView v = fragment.state;
        if (v == null) return;
        if (drama == null) v.setText("加载中");
        else v.setText(drama.optString("title") + " 第" + episode + "集 " + (blocked ? "待解锁" : playing ? "播放中" : "已暂停"));
    }

    /** The player's fragment. */
    public static class PlayerFragment extends Fragment {
        KsContentPage page;
        TextView state;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            state = new TextView(inflater.getContext());
            state.setGravity(Gravity.CENTER);
            state.setOnClickListener(v -> {
                if (page == null) return;
                if (page.playing) page.pausePlayer();
                else page.resumePlayer();
            });
            if (page != null) page.showState();
            return state;
        }

        @Override
        public void onResume() {
            super.onResume();
            if (page != null) page.onResume();
        }

        @Override
        public void onPause() {
            super.onPause();
            if (page != null) page.onPause();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            if (page != null) page.leave();
        }
    }
}
