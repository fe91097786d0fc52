/*
 * Shows one list of selectable type options and returns the chosen one to the caller. onCreate
 * reads a page title and either a material-type or a conversion-type JSON from the intent. It
 * parses that JSON with parseTypeItems and hands the list to a SelectAdapter, where setupAdapter
 * wires single selection and records the picked item. Leaving by the back key or the back icon
 * sends that item back as the result.
 */
package com.kwad.devTools;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.kwad.devTools.model.SelectItem;
import com.kwad.devTools.panel.SelectAdapter;
import com.kwad.devTools.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PosIdConfigListActivity extends FragmentActivity {
    private String pageTitle;
    /**
     * Only one of convConfigs and materialConfigs is filled per launch, because the material extra
     * is checked first and wins when both are present.
     */
    private List<SelectItem> convConfigs;
    private List<SelectItem> materialConfigs;
    /**
     * Stays null until the user taps an item; leaving before any tap sends a null item in the
     * result extra.
     */
    private SelectItem selectedItem;

    /**
     * Returns an empty list for empty input or JSON that fails to parse; array entries that are
     * not objects are skipped.
     */
    private static List<SelectItem> parseTypeItems(String typesJson) {
        List<SelectItem> arrayList = new ArrayList();
        if (!StringUtils.isEmpty(typesJson)) {
            try {
                JSONArray jsonArray = new JSONArray(typesJson);
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject itemJson = jsonArray.optJSONObject(i);
                        if (itemJson != null) {
                            SelectItem selectItem = new SelectItem();
                            selectItem.fromJson(itemJson);
                            arrayList.add(selectItem);
                        }
                    }
                }
            } catch (JSONException e) {
            }
        }
        return arrayList;
    }

    private void setupAdapter(SelectAdapter selectAdapter, List<SelectItem> list) {
        selectAdapter.setItems(list);
        // Single selection: only the clicked item stays selected
        selectAdapter.selectListener = item -> {
            for (SelectItem selectItem : list) {
                selectItem.selected = selectItem == item;
            }
            selectedItem = item;
            // Redraws the whole list so the previously selected row shows as cleared.
            selectAdapter.notifyDataSetChanged();
        };
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("key_type_selected", selectedItem);
        // The caller checks RESULT_OK before reading the extra.
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ksad_activity_pos_id_config_list);
        pageTitle = getIntent().getStringExtra("key_page_title");
        String materialTypeJson = getIntent().getStringExtra("key_material_type_str");
        String convTypeJson = getIntent().getStringExtra("key_conv_type_str");
        if (!TextUtils.isEmpty(materialTypeJson)) {
            ArrayList typeList = getIntent().getIntegerArrayListExtra("key_type_list");
            List<SelectItem> parseTypeItems = parseTypeItems(materialTypeJson);
            this.materialConfigs = new ArrayList();
            // The allowed-code list acts as a filter: only options whose code appears in it are
            // kept. A missing or empty list leaves the material list empty even when the JSON
            // holds options.
            if (typeList != null && typeList.size() > 0) {
                for (SelectItem selectItem : parseTypeItems) {
                    if (typeList.contains(selectItem.code)) {
                        this.materialConfigs.add(selectItem);
                    }
                }
            }
        } else if (!TextUtils.isEmpty(convTypeJson)) {
            this.convConfigs = parseTypeItems(convTypeJson);
        }
        ((TextView) findViewById(R.id.ksad_tv_page_title)).setText(this.pageTitle);
        // Routing the back icon through onBackPressed makes it return the same result as the
        // system back key.
        findViewById(R.id.ksad_iv_back).setOnClickListener(view -> onBackPressed());
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.ksad_rv_configs);
        SelectAdapter selectAdapter = new SelectAdapter(this);
        recyclerView.setAdapter(selectAdapter);
        if (this.convConfigs != null) {
            setupAdapter(selectAdapter, this.convConfigs);
        }
        if (this.materialConfigs != null) {
            setupAdapter(selectAdapter, this.materialConfigs);
        }
        selectAdapter.notifyDataSetChanged();
    }
}
