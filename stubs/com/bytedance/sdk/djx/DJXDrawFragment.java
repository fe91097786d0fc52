// Stand-in for the DJX short-drama SDK (not served by any registry): its draw (immersive feed) widget.
// A plain Fragment that lists dramas from the backend replacement (GET sdk/dramas, source=CSJ) and
// "plays" them one after another, episode `index` of each, showing "<title> 第N集 播放中/已暂停":
// - resumed the first time: loads the list, onDJXRefreshFinish, then onDJXVideoPlay of item 0;
// - a click on it pauses (onDJXVideoPause) or continues (onDJXVideoContinue); so do the fragment's
//   onPause/onResume and onHiddenChanged;
// - when the episode's duration (seconds, main-looper clock) has played: onDJXVideoCompletion,
//   onDJXVideoOver, then onDJXPageChange and onDJXVideoPlay of the next drama (the last one stops).
package com.bytedance.sdk.djx;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.StubServer;

public class DJXDrawFragment extends Fragment implements IDJXWidget {
    private static final int PAGE_SIZE = 10;
    private DJXWidgetDrawParams params = DJXWidgetDrawParams.obtain();
    private final List<JSONObject> items = new ArrayList<>();
    private boolean loading;
    private int position = -1;
    private boolean playing;
    private boolean pausedBySystem;
    private long remainingMs;
    private long startedAt;
    private TextView state;
    private final Runnable completion = this::onCompletion;

    public DJXDrawFragment() {
    }

    DJXDrawFragment(DJXWidgetDrawParams params) {
        this.params = params;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void destroy() {
        StubServer.MAIN.removeCallbacks(completion);
        playing = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        state = new TextView(inflater.getContext());
        root.addView(state);
        if (!params.hideDramaEnter && params.enterDelegate != null) {
            TextView enter = new TextView(inflater.getContext());
            enter.setText("进入短剧");
            enter.setOnClickListener(v -> {
                if (position >= 0) params.enterDelegate.onEnter(v.getContext(), drama(), drama().index);
            });
            root.addView(enter);
        }
        root.setOnClickListener(v -> {
            if (playing) pause(false);
            else if (position >= 0 && remainingMs > 0) resume();
        });
        showState();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (items.isEmpty() && !loading) {
            loading = true;
            // This stub only ever requests this first page of PAGE_SIZE dramas and never asks for
            // another, so the feed holds at most ten dramas.
            DJXService.page("", "", 1, PAGE_SIZE, new StubServer.Answer() {
                @Override
                public void onData(Object data) {
                    JSONArray list = ((JSONObject) data).optJSONArray("list");
                    for (int i = 0; list != null && i < list.length(); i++) items.add(list.optJSONObject(i));
                    IDJXDrawListener l = params.listener;
                    if (l != null) l.onDJXRefreshFinish();
                    if (!items.isEmpty()) play(0);
                }

                @Override
                public void onError(int code, String msg) {
                    loading = false;
                }
            });
        } else if (pausedBySystem) {
            resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (playing) pause(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden && playing) pause(true);
        else if (!hidden && pausedBySystem) resume();
    }

    private DJXDrama drama() {
        return DJXService.toDrama(items.get(position));
    }

    /** The episode being played, in the form the listener's maps carry. */
    private Map<String, Object> map() {
        DJXDrama d = drama();
        Map<String, Object> m = new HashMap<>();
        m.put("drama_id", d.id);
        m.put("title", d.title);
        m.put("cover_image", d.coverImage);
        m.put("type", d.type);
        m.put("status", d.status);
        m.put("total", d.total);
        m.put("index", d.index);
        m.put("desc", d.desc);
        m.put("script_name", d.scriptName);
        m.put("script_author", d.scriptAuthor);
        m.put("video_duration", durationSeconds());
        return m;
    }

    private int durationSeconds() {
        JSONArray episodes = items.get(position).optJSONArray("episodes");
        int index = drama().index;
        for (int i = 0; episodes != null && i < episodes.length(); i++) {
            JSONObject e = episodes.optJSONObject(i);
            if (e.optInt("index") == index) return e.optInt("duration");
        }
        return 0;
    }

    private void play(int pos) {
        position = pos;
        remainingMs = durationSeconds() * 1000L;
        startTimer();
        if (params.listener != null) params.listener.onDJXVideoPlay(map());
    }

    private void pause(boolean bySystem) {
        StubServer.MAIN.removeCallbacks(completion);
        remainingMs -= SystemClock.uptimeMillis() - startedAt;
        playing = false;
        pausedBySystem = bySystem;
        showState();
        if (params.listener != null) params.listener.onDJXVideoPause(map());
    }

    private void resume() {
        pausedBySystem = false;
        startTimer();
        if (params.listener != null) params.listener.onDJXVideoContinue(map());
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
        IDJXDrawListener l = params.listener;
        Map<String, Object> m = map();
        if (l != null) {
            l.onDJXVideoCompletion(m);
            l.onDJXVideoOver(m);
        }
        if (position + 1 < items.size()) {
            position++;
            if (l != null) l.onDJXPageChange(position, map());
            play(position);
        }
    }

    private void showState() {
        if (state == null) return;
        if (position < 0) {
            state.setText("加载中");
        } else {
            DJXDrama d = drama();
            state.setText(d.title + " 第" + d.index + "集 " + (playing ? "播放中" : "已暂停"));
        }
    }
}
