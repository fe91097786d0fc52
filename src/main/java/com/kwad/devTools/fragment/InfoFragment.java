/*
 * Shows a two-column list of SDK and device facts: SDK version, app name, app id and device id
 * from AdSdkFacade, OS release and manufacturer from Build, imei and oaid from the facade's device
 * JSON, and the app's min and target SDK levels. onAttach stores the Context, and onCreateView
 * builds the rows into the items field and then copies them into a BaseInfoAdapter. onDetach
 * clears the Context, so the view can only be built while attached.
 */
package com.kwad.devTools.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kwad.devTools.AdSdkFacade;
import com.kwad.devTools.R;
import com.kwad.devTools.model.BaseInfo;
import com.kwad.devTools.panel.BaseInfoAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class InfoFragment extends Fragment {
    /**
     * Value shown for imei or oaid when the device JSON has no such key.
     */
    private static String emptyText = "";
    private Context context;
    /**
     * Kept on the instance, so it outlives one view; onCreateView clears it first so a recreated
     * view does not show every row twice.
     */
    private List<BaseInfo> items = new ArrayList<>();
    private BaseInfoAdapter adapter;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        // Uses the stored Context, so it relies on onAttach having run.
        View view = View.inflate(context, R.layout.ksad_fragment_base_info, null);
        RecyclerView listView = view.findViewById(R.id.ksad_base_info_list);
        this.adapter = new BaseInfoAdapter();
        listView.setAdapter(adapter);
        listView.setLayoutManager(new LinearLayoutManager(context));

        items.clear();
        // Any exception from the facade or the JSON stops this block at that point; rows added
        // before the failure stay, and the environment row below is still added.
        try {
            items.add(new BaseInfo("SDK版本号", AdSdkFacade.getApiVersion2()));
            items.add(new BaseInfo("测试应用", AdSdkFacade.getAppName2()));
            items.add(new BaseInfo("AppId", AdSdkFacade.getAppId2()));
            items.add(new BaseInfo("设备id", AdSdkFacade.getDid2()));
            items.add(new BaseInfo("os_version", Build.VERSION.RELEASE));
            items.add(new BaseInfo("manufacturer", Build.MANUFACTURER));

            JSONObject deviceInfo = AdSdkFacade.getDeviceInfo2();
            // A null device JSON adds no imei or oaid rows at all, while a JSON without one of the
            // keys still adds that row with emptyText.
            if (deviceInfo != null) {
                if (deviceInfo.has("imei")) {
                    items.add(new BaseInfo("imei", deviceInfo.getString("imei")));
                } else {
                    items.add(new BaseInfo("imei", emptyText));
                }
                if (deviceInfo.has("oaid")) {
                    items.add(new BaseInfo("oaid", deviceInfo.getString("oaid")));
                } else {
                    items.add(new BaseInfo("oaid", emptyText));
                }
            }
        } catch (Exception ignored) {
        }
        // ApplicationInfo.minSdkVersion exists only from API 24, hence the version guard; on older
        // devices the environment row is left out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            items.add(new BaseInfo("environment",
                String.format("minSdkVersion: %d, \ntargetSdkVersion: %d",
                    context.getApplicationInfo().minSdkVersion, context.getApplicationInfo().targetSdkVersion)));
        }
        BaseInfoAdapter adapter = this.adapter;
        List<BaseInfo> items = this.items;
        if (items != null && items.size() > 0) {
            // The adapter's list is replaced as a whole, then the adapter is notified so the
            // RecyclerView draws the new rows.
            adapter.items.clear();
            adapter.items.addAll(items);
        }
        this.adapter.notifyDataSetChanged();
        return view;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        context = null;
    }
}
