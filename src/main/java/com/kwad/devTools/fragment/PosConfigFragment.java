/*
 * Fetches the app's ad position list from a remote endpoint, caches it in the "ksad_dev_pos_info"
 * SharedPreferences, and shows it with a row of type tags that filter the list. onCreate reads the
 * cached version into token, and onCreateView builds the views and then starts a background task
 * on the shared executor. That task posts a request tagged with the token and reads back a
 * version; if the version is empty or unchanged it reuses the cached list, otherwise it labels and
 * stores the new list together with its type data and version. All view changes go through the
 * main-thread handler, either from the success branch or from showError. filterByType later
 * re-parses the cached JSON held in posListJson to apply a tag choice.
 */
package com.kwad.devTools.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import com.kwad.devTools.http.HttpClient;
import com.kwad.devTools.http.HttpResponse;
import com.kwad.devTools.model.ApiResponse;
import com.kwad.devTools.model.PosIdInfo;
import com.kwad.devTools.model.PosListResult;
import com.kwad.devTools.panel.AdTypeAdapter;
import com.kwad.devTools.panel.PosInfoAdapter;
import com.kwad.devTools.util.JsonUtils;
import com.kwad.devTools.util.ListJsonConverter;
import com.kwad.devTools.util.PosConfigStorage;
import com.kwad.devTools.util.StringUtils;
import com.kwad.devTools.widget.KsEmptyView;
import com.kwad.devTools.widget.KsFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PosConfigFragment extends Fragment {
    /**
     * Static, with a single thread, so position-list requests from every instance of this fragment
     * run one at a time in the order they were submitted.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Index order matters: labelForType returns entries by index, filterByType indexes this array
     * by the selected tag position, and index 0 is the "all types" label that disables filtering.
     */
    private final String[] typeLabels = {
        "全部类型",
        "激励视频",
        "全屏视频",
        "Draw视频",
        "信息流",
        "开屏",
        "插屏"
    };
    /**
     * Bound to the main looper so the background task can post view updates back to the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private KsEmptyView emptyView;
    private KsFlowLayout tagLayout;
    private RecyclerView listView;
    private PosInfoAdapter adapter;
    /**
     * Decoded position-list version from the previous successful fetch; it is sent with the
     * request and compared with the server's version to decide whether the cache is still current.
     */
    private String token;
    /**
     * JSON text of the current list, written by the background task and read by filterByType; it
     * stays null until a load succeeds, and until then tag clicks do nothing.
     */
    private String posListJson;

    /**
     * Public entry point that delegates to parsePosItems, used to rebuild the list from cached
     * JSON.
     */
    public static List parsePosList(String json) {
        return parsePosItems(json);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = this.context;
        // Runs only if onAttach has already supplied a Context; otherwise token stays null and is
        // sent as such in the request.
        token = context == null ? null : PosConfigStorage.decode(
            context.getSharedPreferences("ksad_dev_pos_info", Context.MODE_PRIVATE).getString("key_pos_version", ""));
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        View view = View.inflate(context, R.layout.ksad_fragment_pos_ids, null);
        tagLayout = view.findViewById(R.id.ksad_flow_layout);
        AdTypeAdapter adTypeAdapter = new AdTypeAdapter(context, Arrays.asList(typeLabels));
        // Tag clicks call filterByType with the index the AdTypeAdapter reports, which must match
        // the order of typeLabels.
        adTypeAdapter.typeListener = new AdTypeAdapter.OnTypeSelectedListener() {
            @Override
            public final void onTypeSelected(int type) {
                filterByType(PosConfigFragment.this, type);
            }
        };
        tagLayout.setAdapter(adTypeAdapter);

        emptyView = view.findViewById(R.id.ksad_empty_view);

        listView = view.findViewById(R.id.ksad_rv_pos_id_list);
        listView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new PosInfoAdapter(context);
        listView.setAdapter(adapter);

        // Left empty here and filled by AdSdkFacade.addHeaderParams on the worker thread before
        // the request goes out.
        final Map headers = new HashMap<>();
        final JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("appId", AdSdkFacade.getAppId2());
            requestParams.put("token", token);
            requestParams.put("osType", 1);
        } catch (JSONException ignored) {
        }

        // The network call and parsing run off the main thread; every view change from here on is
        // posted through handler.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Map headerParams = headers;
                    JSONObject requestBodyJson = requestParams;
                    String requestBody = null;
                    AdSdkFacade.addHeaderParams(headerParams);
                    if (requestBodyJson != null) {
                        // The request body is an envelope holding the API version, the app id, and
                        // the request parameters passed through getRmValue under "message"; the
                        // same headers and body are given to reportEvent before the POST is made.
                        JSONObject jsonObject = new JSONObject();
                        JsonUtils.put(jsonObject, "version", AdSdkFacade.getApiVersion2());
                        JsonUtils.put(jsonObject, "appId", AdSdkFacade.getAppId2());
                        JsonUtils.put(jsonObject, "message", AdSdkFacade.getRmValue(requestBodyJson.toString()));
                        AdSdkFacade.reportEvent("https://api.example/rest/e/v3/open/sdk/posList",
                            headerParams, jsonObject.toString());
                        requestBody = jsonObject.toString();
                    }

                    String url = "https://api.example/rest/e/v3/open/sdk/posList";
                    HttpResponse httpResponse = HttpClient.post(url, headerParams, requestBody);
                    // Any status other than 200 shows the network error text and ends the task.
                    boolean success = httpResponse.code == 200;
                    if (!success) {
                        showError(PosConfigFragment.this, "网络错误");
                        return;
                    }

                    ApiResponse apiResponse = new ApiResponse();
                    // A body that is not valid JSON throws here, the outer catch ends the task,
                    // and no view change is posted.
                    JSONObject jsonObject = new JSONObject(httpResponse.body);
                    try {
                        apiResponse.result = jsonObject.optInt("result");
                        apiResponse.errorMsg = jsonObject.optString("errorMsg");
                        // The "data" field is passed through getRdValue before being parsed; a
                        // JSON error inside this block is swallowed, leaving result, errorMsg and
                        // data only partly filled.
                        String rdValue = jsonObject.optString("data");
                        if (!StringUtils.isEmpty(rdValue)) {
                            apiResponse.data.fromJson(new JSONObject(AdSdkFacade.getRdValue(rdValue)));
                        }
                    } catch (JSONException ignored) {
                    }

                    final PosListResult posListResult = apiResponse.data;
                    if (posListResult == null) {
                        showError(PosConfigFragment.this, "网络错误");
                        return;
                    }

                    // Cache path: an empty server version, or one equal to the stored token,
                    // reuses the saved list. For example, with token "v3" a response version "v3"
                    // reads the cache, while "v4" takes the else branch, stores the new list, and
                    // saves "v4" as the next token.
                    if (StringUtils.isEmpty(posListResult.version) ||
                        TextUtils.equals(posListResult.version, token)) {
                        posListJson = PosConfigStorage.getConfigJson(context);
                        String convTypes = PosConfigStorage.getConvTypeJson(context);
                        String materialTypes = PosConfigStorage.getMaterialTypeJson(context);
                        // The cached list, conversion types and material types must all be
                        // present; if any is missing the task shows the unknown error text and
                        // stops.
                        if (TextUtils.isEmpty(posListJson) ||
                            TextUtils.isEmpty(convTypes) || TextUtils.isEmpty(materialTypes)) {
                            showError(PosConfigFragment.this, "未知错误");
                            return;
                        }
                        // The server's list is replaced by the cached one, so what the UI shows
                        // comes from local storage on this path.
                        posListResult.posList = parsePosList(posListJson);
                    } else {
                        // Each fresh item gets its display label from labelForType before the list
                        // is converted to JSON and saved.
                        for (PosIdInfo item : posListResult.posList) {
                            item.typeName = labelForType(item.posType);
                        }
                        posListJson = ListJsonConverter.toJsonArray(posListResult.posList).toString();
                        PosConfigStorage.saveConfigJson(context, posListJson);

                        // The data field is decoded a second time to read convTypes, materialTypes
                        // and creativeIdDesc, which are stored encoded under their own keys.
                        JSONObject dataObj = new JSONObject(AdSdkFacade.getRdValue(jsonObject.optString("data")));
                        String convTypes = dataObj.optString("convTypes");
                        Context convContext = context;
                        // The Context may have been cleared by onDetach while this task runs, so
                        // each preferences write is skipped when it is null.
                        if (convContext != null) {
                            convContext.getSharedPreferences("ksad_dev_pos_info", Context.MODE_PRIVATE).edit()
                                .putString("key_conv_type", PosConfigStorage.encode(convTypes)).apply();
                        }
                        String materialTypes = dataObj.optString("materialTypes");
                        Context materialContext = context;
                        if (materialContext != null) {
                            materialContext.getSharedPreferences("ksad_dev_pos_info", Context.MODE_PRIVATE).edit()
                                .putString("key_material_type", PosConfigStorage.encode(materialTypes)).apply();
                        }
                        String creativeIdDesc = dataObj.optString("creativeIdDesc");
                        Context creativeContext = context;
                        if (creativeContext != null) {
                            creativeContext.getSharedPreferences("ksad_dev_pos_info", Context.MODE_PRIVATE).edit()
                                .putString("key_creative_id", PosConfigStorage.encode(creativeIdDesc)).apply();
                        }
                        // The version is written after the list and its type data, so the next
                        // onCreate reads back a token that matches what was just cached.
                        Context versionContext = context;
                        String version = posListResult.version;
                        if (versionContext != null) {
                            versionContext.getSharedPreferences("ksad_dev_pos_info", Context.MODE_PRIVATE).edit()
                                .putString("key_pos_version", PosConfigStorage.encode(version)).apply();
                        }
                    }

                    // Runs on the main thread: hides the empty view, shows the tags and the list,
                    // and hands the final list to the adapter.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            emptyView.setVisibility(View.GONE);
                            tagLayout.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.VISIBLE);
                            adapter.setItems(posListResult.posList);
                            adapter.notifyDataSetChanged();
                        }
                    });
                } catch (JSONException ignored) {
                }
            }
        });

        return view;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        context = null;
    }

    /**
     * Posts to the main thread so it can be called from the worker; it hides the tags and the list
     * and shows the empty view with the given message.
     */
    public static void showError(final PosConfigFragment fragment, final String message) {
        fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                fragment.tagLayout.setVisibility(View.GONE);
                fragment.listView.setVisibility(View.GONE);
                KsEmptyView emptyView = fragment.emptyView;
                emptyView.textView.setText(message);
                fragment.emptyView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Does nothing until a load has stored posListJson; otherwise it re-parses that JSON and keeps
     * the items whose label matches the tag at this position. A position outside 0 to 6 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static void filterByType(PosConfigFragment fragment, int position) {
        if (TextUtils.isEmpty(fragment.posListJson)) {
            return;
        }
        String type = fragment.typeLabels[position];
        List<PosIdInfo> posIdInfoList = parsePosItems(fragment.posListJson);

        List<PosIdInfo> result = new ArrayList<>();
        // Index 0 returns the whole list; for other tags, items whose type maps to the default
        // label never match, so they appear only under "all types".
        if (TextUtils.equals(type, "全部类型")) {
            result = posIdInfoList;
        } else {
            for (PosIdInfo posIdInfo : posIdInfoList) {
                String posType = fragment.labelForType(posIdInfo.posType);
                if (TextUtils.equals(posType, type)) {
                    result.add(posIdInfo);
                }
            }
        }
        PosInfoAdapter adapter = fragment.adapter;
        // The adapter may not exist yet, so the list is only updated once onCreateView has created
        // it.
        if (adapter != null) {
            adapter.setItems(result);
            fragment.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns an empty list for empty input or text that is not a JSON array, and skips entries
     * that are not JSON objects.
     */
    private static List<PosIdInfo> parsePosItems(String json) {
        List<PosIdInfo> result = new ArrayList<>();
        try {
            if (!StringUtils.isEmpty(json)) {
                JSONArray jsonArray = new JSONArray(json);

                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject optJSONObject = jsonArray.optJSONObject(i);

                        if (optJSONObject != null) {
                            PosIdInfo posIdInfo = new PosIdInfo();
                            posIdInfo.fromJson(optJSONObject);
                            result.add(posIdInfo);
                        }
                    }
                }
            }
        } catch (JSONException ignore) {
        }
        return result;
    }

    /**
     * Maps a position type code to a label in typeLabels; several codes share a label, such as 2,
     * 11 and 15 all giving index 1, and any unlisted code gives index 0.
     */
    private String labelForType(int posType) {
        switch (posType) {
            case 2:
            case 11:
            case 15:
                return typeLabels[1];
            case 3:
                return typeLabels[2];
            case 4:
                return typeLabels[5];
            case 6:
                return typeLabels[3];
            case 1:
            case 10000:
                return typeLabels[4];
            case 13:
            case 16:
                return typeLabels[6];
            default:
                return typeLabels[0];
        }
    }
}
