// Stand-in for the GroMore mediation ad SDK (not served by any registry): the screen a reward or
// full-screen ad shows in, as the SDK's own ad activity (declared in the app's manifest). It shows
// the ad's placeholder with its "关闭" label; 关闭 or the back key closes it.
package com.bytedance.msdk.api.v2.ad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class GMStandInAdActivity extends Activity {
    private static final String EXTRA_SCREEN = "screen";
    private static final Map<Integer, Screen> SCREENS = new HashMap<>();
    private static int lastId;

    /** An ad waiting for its screen, with what it reports when the screen opens, is clicked and closes. */
    static class Screen {
        final GMStandInAd ad;
        final Runnable opened, clicked, closed;

        Screen(GMStandInAd ad, Runnable opened, Runnable clicked, Runnable closed) {
            this.ad = ad;
            this.opened = opened;
            this.clicked = clicked;
            this.closed = closed;
        }
    }

    static void open(Activity from, Screen screen) {
        SCREENS.put(++lastId, screen);
        from.startActivity(new Intent(from, GMStandInAdActivity.class).putExtra(EXTRA_SCREEN, lastId));
    }

    private Screen screen;
    private boolean closed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screen = SCREENS.remove(getIntent().getIntExtra(EXTRA_SCREEN, 0));
        if (screen == null) {
            finish();
            return;
        }
        setContentView(screen.ad.placeholder(this, () -> screen.ad.post(screen.clicked), this::close));
        screen.ad.post(screen.opened);
    }

    @Override
    public void onBackPressed() {
        close();
    }

    private void close() {
        if (closed) return;
        closed = true;
        screen.ad.post(screen.closed);
        finish();
    }
}
