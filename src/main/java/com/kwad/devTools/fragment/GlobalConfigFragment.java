/*
 * Builds a read-only checklist of the host app's ad SDK setup: whether the SDK reports itself
 * initialized, whether a fixed set of class names can all be loaded, whether each of nine Android
 * permissions is granted, and the privacy switches exposed by the SDK's custom controller.
 * onAttach keeps the Context, onCreateView creates a RecyclerView with a ConfigAdapter and then
 * calls loadPermissionList, which builds leaf rows and grouped rows and pushes them into that
 * adapter in one batch. buildPrivacyItems and classesExist are static helpers used only by
 * loadPermissionList. The stored Context is cleared in onDetach, so the list can only be built
 * while the fragment is attached.
 */
package com.kwad.devTools.fragment;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.kwad.devTools.model.ConfigGroupItem;
import com.kwad.devTools.model.ConfigLeafItem;
import com.kwad.devTools.panel.ConfigAdapter;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.SdkConfig;

import java.util.ArrayList;
import java.util.List;

public final class GlobalConfigFragment extends Fragment {
    /**
     * Assigned in onAttach and set to null in onDetach; onCreateView hands it to the layout
     * manager and to loadPermissionList, which calls getPackageManager on it, so both need the
     * fragment to be attached.
     */
    private Context context;
    /**
     * Created in onCreateView before loadPermissionList runs, because that method writes straight
     * into adapter.items and then calls notifyDataSetChanged on this field.
     */
    private ConfigAdapter adapter;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        // Inflated with no parent; the fragment framework attaches the returned view to its
        // container.
        View view = View.inflate(getContext(), R.layout.ksad_fragment_base_info, null);
        RecyclerView listView = view.findViewById(R.id.ksad_base_info_list);
        listView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ConfigAdapter();
        listView.setAdapter(adapter);

        // Called only after the adapter is installed on the RecyclerView, so the
        // notifyDataSetChanged at the end of loadPermissionList refreshes a list that is already
        // on screen.
        loadPermissionList(context);
        return view;
    }

    /**
     * Turns each boolean answer from the SDK config's KsCustomController into a name/flag
     * BaseInfo, in a fixed order of seven entries, for the privacy group.
     */
    private static List<BaseInfo> buildPrivacyItems() {
        List<BaseInfo> items = new ArrayList<>();
        // Any Throwable from the facade or from a controller method is swallowed, so the caller
        // gets whatever was added before the failure; for example, if canUseOaid throws, only the
        // two location and phone-state entries come back.
        try {
            SdkConfig sdkConfig = AdSdkFacade.getSdkConfig();
            // A missing config or controller yields an empty list, and loadPermissionList then
            // leaves out the privacy group entirely.
            if (sdkConfig != null) {
                KsCustomController customController = sdkConfig.ksCustomController;
                if (customController != null) {
                    items.add(new BaseInfo("canReadLocation", customController.canReadLocation()));

                    items.add(new BaseInfo("canUsePhoneState", customController.canUsePhoneState()));

                    items.add(new BaseInfo("canUseOaid", customController.canUseOaid()));

                    items.add(new BaseInfo("canUseMacAddress", customController.canUseMacAddress()));

                    items.add(new BaseInfo("canUseNetworkState", customController.canUseNetworkState()));

                    items.add(new BaseInfo("canUseStoragePermission",
                        customController.canUseStoragePermission()));

                    items.add(new BaseInfo("canReadInstalledPackages",
                        customController.canReadInstalledPackages()));
                }
            }
        } catch (Throwable ignored) {
        }
        return items;
    }

    private void loadPermissionList(Context context) {
        // Top-level rows in display order: SDK status leaf, class-check leaf, permission group,
        // then the optional privacy group.
        List items = new ArrayList<>();
        ConfigLeafItem sdk = new ConfigLeafItem();
        sdk.title = "SDK初始化";
        sdk.status = AdSdkFacade.isSdkInitialized();
        items.add(sdk);

        ConfigLeafItem proguard = new ConfigLeafItem();
        proguard.title = "代码混淆";
        // True only when every space-separated class name in this string can be loaded by
        // classesExist; a single missing class makes the whole row false.
        proguard.status = classesExist("com.kuaishou.weapon.p0.a " +
            "com.kwad.components.ad.b.d com.kwad.components.ad.fullscreen.a " +
            "com.kwad.components.core.LoadManager com.yxcorp.kuaishou.addfp.KWEGIDDFP ");
        items.add(proguard);

        // Each permission row below asks the PackageManager about this app's own package and is
        // true only when the answer equals PERMISSION_GRANTED.
        PackageManager pm = context.getPackageManager();
        ConfigGroupItem permissionGroup = new ConfigGroupItem();
        permissionGroup.title = "权限配置";
        // The group header status is fixed to true and does not reflect whether its children are
        // granted.
        permissionGroup.status = true;

        ConfigLeafItem internet = new ConfigLeafItem();
        internet.title = "INTERNET";
        internet.status = pm.checkPermission("android.permission.INTERNET",
            context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        permissionGroup.children.add(internet);

        ConfigLeafItem networkState = new ConfigLeafItem();
        networkState.title = "ACCESS_NETWORK_STATE";
        networkState.status = pm.checkPermission("android.permission.ACCESS_NETWORK_STATE",
            context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        permissionGroup.children.add(networkState);

        ConfigLeafItem deviceId = new ConfigLeafItem();
        deviceId.title = "READ_PHONE_STATE";
        deviceId.status = pm.checkPermission("android.permission.READ_PHONE_STATE",
            context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        permissionGroup.children.add(deviceId);

        ConfigLeafItem wifiState = new ConfigLeafItem();
        wifiState.title = "ACCESS_WIFI_STATE";
        wifiState.status = pm.checkPermission("android.permission.ACCESS_WIFI_STATE",
            context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        permissionGroup.children.add(wifiState);

        ConfigLeafItem requestInstallPackages = new ConfigLeafItem();
        requestInstallPackages.title = "REQUEST_INSTALL_PACKAGES";
        requestInstallPackages.status = pm.checkPermission("android.permission.REQUEST_INSTALL_PACKAGES",
            context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        permissionGroup.children.add(requestInstallPackages);

        ConfigLeafItem queryAllPackages = new ConfigLeafItem();
        queryAllPackages.title = "QUERY_ALL_PACKAGES";
        queryAllPackages.status = pm.checkPermission("android.permission.QUERY_ALL_PACKAGES",
            context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        permissionGroup.children.add(queryAllPackages);

        ConfigLeafItem writeExternalStore = new ConfigLeafItem();
        writeExternalStore.title = "WRITE_EXTERNAL_STORE";
        writeExternalStore.status = pm.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE",
            context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        permissionGroup.children.add(writeExternalStore);

        ConfigLeafItem accessCoarseLocation = new ConfigLeafItem();
        accessCoarseLocation.title = "ACCESS_COARSE_LOCATION";
        accessCoarseLocation.status = pm.checkPermission("android.permission.ACCESS_COARSE_LOCATION",
            context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        permissionGroup.children.add(accessCoarseLocation);

        ConfigLeafItem accessFineLocation = new ConfigLeafItem();
        accessFineLocation.title = "ACCESS_FINE_LOCATION";
        accessFineLocation.status = pm.checkPermission("android.permission.ACCESS_FINE_LOCATION",
            context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        permissionGroup.children.add(accessFineLocation);
        items.add(permissionGroup);

        // The privacy group is added only when buildPrivacyItems returned entries; each BaseInfo
        // name and flag is copied into a leaf row under that group.
        List<BaseInfo> privacyItems = buildPrivacyItems();
        if (privacyItems.size() > 0) {
            ConfigGroupItem privacyGroup = new ConfigGroupItem();
            privacyGroup.title = "隐私配置";
            privacyGroup.status = true;
            for (BaseInfo baseInfo : privacyItems) {
                ConfigLeafItem item = new ConfigLeafItem();
                item.title = baseInfo.name;
                item.status = baseInfo.flag;
                privacyGroup.children.add(item);
            }
            items.add(privacyGroup);
        }

        ConfigAdapter adapter = this.adapter;
        // The adapter's list is cleared before the new rows are added, so calling this again
        // replaces the rows rather than appending duplicates.
        if (items.size() > 0) {
            adapter.items.clear();
            adapter.items.addAll(items);
        }
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Returns true only if every space-separated name loads with Class.forName; an empty or null
     * string returns false without trying any class.
     */
    private static boolean classesExist(String classes) {
        if (TextUtils.isEmpty(classes)) {
            return false;
        }
        // String.split drops trailing empty strings, so "a.B c.D " gives two names, not three, and
        // the trailing space does no harm.
        String[] arr = classes.split(" ");
        try {
            for (String name : arr) {
                // Class.forName also initializes the class; only ClassNotFoundException is caught
                // here, so any other error thrown while loading or initializing passes out to the
                // caller.
                Class.forName(name);
            }
            return true;
        } catch (ClassNotFoundException ignore) {
            return false;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Dropping the reference stops the detached fragment from holding onto the host Context.
        context = null;
    }
}
