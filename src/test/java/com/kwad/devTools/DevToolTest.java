/*
 * Robolectric tests of the dev tool's ad-position screens against a BackendServer that each test
 * instance starts and the @After method stops. showPositions points the API host property at that
 * server and initialises KsAdSDK. It then opens ToolsActivity on page 2, waits on the fragment's
 * executor, and idles the main looper so the fetched list is rendered. Tests follow the flow from
 * a list row through the detail and config screens to the value PosConfigFetcher reads back. They
 * also check that a reply without the list still shows a stored list.
 */
package com.kwad.devTools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.kwad.devTools.fragment.PosConfigFragment;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DevToolTest {
    /**
     * Built per test instance, so each test gets its own server; stop() also clears the host
     * property so that later tests do not reach a stopped server.
     */
    private final BackendServer server = BackendServer.start(0);

    @After
    public void stop() {
        server.stop();
        System.clearProperty("xy.host.api.example");
    }

    private static void clickRow(Activity activity, int listId, int row) {
        // Idling first lets the list lay out its rows; findViewHolderForAdapterPosition returns
        // null for a row that is not laid out, which would fail on the click.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(listId);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    /** The dev tool's position list page, once its request has been answered. */
    private ToolsActivity showPositions() throws Exception {
        System.setProperty("xy.host.api.example", server.baseUrl());
        KsAdSDK.init(RuntimeEnvironment.getApplication(), new SdkConfig.Builder().appId("ks_test").build());
        ToolsActivity tools = Robolectric.setupActivity(ToolsActivity.class);
        ((ViewPager) tools.findViewById(R.id.ksad_view_pager)).setCurrentItem(2);
        // Blocks on an empty task in the fragment's executor, then idles the main looper so the
        // results it posted are applied.
        PosConfigFragment.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        return tools;
    }

    @Test
    public void positionListComesFromTheServerAndAChosenConvTypeIsReadBackByPosId() throws Exception {
        ToolsActivity tools = showPositions();
        clickRow(tools, R.id.ksad_rv_pos_id_list, 0);

        Intent detailIntent = shadowOf(tools).getNextStartedActivity();
        assertEquals(90010001L, detailIntent.getLongExtra("key_pos_id", 0));
        PosIdDetailActivity detail = Robolectric.buildActivity(PosIdDetailActivity.class, detailIntent).setup().get();
        detail.findViewById(R.id.ksad_ll_convert_type).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
        PosIdConfigListActivity list = Robolectric.buildActivity(PosIdConfigListActivity.class, pick.intent).setup().get();
        clickRow(list, R.id.ksad_rv_configs, 1);
        list.onBackPressed();
        // Robolectric does not deliver activity results by itself, so the list's result code and
        // intent are passed to the detail by hand.
        shadowOf(detail).receiveResult(pick.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());

        assertEquals("{\"convType\":2,\"materialType\":0}",
            new PosConfigFetcher().getConfigParamByPosId(90010001L, RuntimeEnvironment.getApplication()));
    }

    @Test
    public void aReplyWithoutAListShowsTheStoredList() throws Exception {
        showPositions();
        // The first call stores the list. After "kwadPosList" is removed from the reply, the
        // second call still shows its three rows.
        server.edit(data -> data.remove("kwadPosList"));
        RecyclerView list = showPositions().findViewById(R.id.ksad_rv_pos_id_list);
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
