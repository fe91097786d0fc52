/*
 * Edits the test override stored for a single ad position: a conversion type, a material type or a
 * creative id. onCreate finds the entry for the intent's position id in PosConfigStorage and fills
 * the views. Types are picked in PosIdConfigListActivity and come back through onActivityResult,
 * while the creative id is typed directly. Every change goes through savePosInfo, which re-reads
 * the stored JSON and replaces the entry with the same posId; clearBinding wipes all three
 * settings. A creative id and the two types exclude each other, so setting one side resets the
 * other.
 */
package com.kwad.devTools;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.kwad.devTools.keyboard.KeyboardHelper;
import com.kwad.devTools.model.PosIdInfo;
import com.kwad.devTools.model.SelectItem;
import com.kwad.devTools.util.ListJsonConverter;
import com.kwad.devTools.util.PosConfigStorage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PosIdDetailActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Working copy of the stored entry. It is edited in place and saved as a whole, so it must be
     * set before any listener runs.
     */
    private PosIdInfo posInfo;
    private TextView materialTypeText;
    private TextView convertTypeText;
    private EditText creativeIdInput;
    private ImageView clearCreativeIdButton;
    private ImageView backButton;
    private TextView clearButton;
    private KeyboardHelper keyboardHelper;
    /**
     * Raw JSON option lists read from storage, passed unchanged to the list screen.
     */
    private String materialTypeStr;
    private String convTypeStr;
    private LinearLayout materialTypeLayout;
    private LinearLayout convertTypeLayout;

    /**
     * Empty input or JSON that fails to parse gives an empty list; array items that are not
     * objects are skipped.
     */
    private static List<PosIdInfo> parsePosInfos(@Nullable String posInfosJson) {
        List<PosIdInfo> arrayList = new ArrayList();
        try {
            if (!TextUtils.isEmpty(posInfosJson)) {
                JSONArray jsonArray = new JSONArray(posInfosJson);
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject itemJson = jsonArray.optJSONObject(i);
                        if (itemJson != null) {
                            PosIdInfo posIdInfo = new PosIdInfo();
                            posIdInfo.fromJson(itemJson);
                            arrayList.add(posIdInfo);
                        }
                    }
                }
            }
        } catch (JSONException e) {
        }
        return arrayList;
    }

    /**
     * Does nothing when no config is stored. If no entry has the same posId, the list is written
     * back unchanged. The clear button is always made active afterwards, so a caller that wants it
     * inactive must reset it after this call.
     */
    private void savePosInfo(PosIdInfo posIdInfo) {
        String configJson = PosConfigStorage.getConfigJson(this);
        if (TextUtils.isEmpty(configJson)) {
            return;
        }
        List<PosIdInfo> parsePosInfos = parsePosInfos(configJson);
        for (int i = 0; i < parsePosInfos.size(); i++) {
            if (parsePosInfos.get(i).posId == posIdInfo.posId) {
                parsePosInfos.set(i, posIdInfo);
                break;
            }
        }
        PosConfigStorage.saveConfigJson(this, ListJsonConverter.toJsonArray(parsePosInfos).toString());
        setClearButtonActive(true);
    }

    /**
     * Active means white text and the selected state; inactive means gray text.
     */
    private void setClearButtonActive(boolean active) {
        clearButton.setTextColor(ContextCompat.getColor(this, active ? R.color.ksad_white : R.color.ksad_gray_bf));
        clearButton.setSelected(active);
    }

    /**
     * Resets every stored entry with the same posId, not just the first, and then the in-memory
     * copy. With no stored config it returns before touching either.
     */
    private void clearBinding(PosIdInfo posIdInfo) {
        String configJson = PosConfigStorage.getConfigJson(this);
        if (TextUtils.isEmpty(configJson)) {
            return;
        }
        List<PosIdInfo> parsePosInfos = parsePosInfos(configJson);
        for (PosIdInfo storedInfo : parsePosInfos) {
            if (storedInfo.posId == posIdInfo.posId) {
                storedInfo.materialType = 0;
                storedInfo.materialTypeName = "";
                storedInfo.convType = 0;
                storedInfo.convTypeName = "";
                storedInfo.creativeId = 0;
                storedInfo.creativeIdStr = "";
            }
        }
        this.posInfo.materialType = 0;
        this.posInfo.materialTypeName = "";
        this.posInfo.convType = 0;
        this.posInfo.convTypeName = "";
        this.posInfo.creativeId = 0;
        this.posInfo.creativeIdStr = "";
        PosConfigStorage.saveConfigJson(this, ListJsonConverter.toJsonArray(parsePosInfos).toString());
        setClearButtonActive(false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Action 0 is a press going down, and only that action runs the focus test.
        if (motionEvent.getAction() == 0) {
            // Hide the soft keyboard when a touch lands outside the focused EditText
            View currentFocus = getCurrentFocus();
            boolean outside = false;
            if (currentFocus instanceof EditText) {
                int[] location = {0, 0};
                currentFocus.getLocationInWindow(location);
                int left = location[0];
                int top = location[1];
                int height = currentFocus.getHeight() + top;
                int width = currentFocus.getWidth() + left;
                // The comparisons are strict, so a touch exactly on an edge of the focused field
                // counts as outside. The event is in window coordinates, matching
                // getLocationInWindow.
                outside = !(motionEvent.getX() > left) || !(motionEvent.getX() < width) || !(motionEvent.getY() > top) || !(motionEvent.getY() < height);
                ((EditText) currentFocus).setCursorVisible(!outside);
            }
            if (outside) {
                InputMethodManager inputMethodManager = (InputMethodManager) getBaseContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(motionEvent);
        }
        // Other actions go to the window first and fall back to the activity's own handling only
        // if the window did not consume them.
        if (getWindow().superDispatchTouchEvent(motionEvent)) {
            return true;
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK && intent != null) {
            // Request code 1 is the conversion-type pick and 2 is the material-type pick, matching
            // the codes used in onClick.
            if (requestCode == 1) {
                SelectItem selectItem = (SelectItem) intent.getSerializableExtra("key_type_selected");
                if (selectItem != null) {
                    convertTypeText.setText(selectItem.name);
                    this.posInfo.convType = selectItem.code;
                    this.posInfo.convTypeName = selectItem.name;
                    this.posInfo.creativeId = 0L;
                    this.posInfo.creativeIdStr = "";
                    // Clearing the input runs the text watcher's empty branch, which saves and
                    // makes the clear button inactive. The savePosInfo call below then saves the
                    // new type and leaves the button active.
                    creativeIdInput.setText("");
                    savePosInfo(this.posInfo);
                }
            } else if (requestCode == 2) {
                SelectItem selectItem = (SelectItem) intent.getSerializableExtra("key_type_selected");
                if (selectItem != null) {
                    materialTypeText.setText(selectItem.name);
                    this.posInfo.materialType = selectItem.code;
                    this.posInfo.materialTypeName = selectItem.name;
                    this.posInfo.creativeId = 0L;
                    this.posInfo.creativeIdStr = "";
                    creativeIdInput.setText("");
                    savePosInfo(this.posInfo);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.equals(backButton)) {
            onBackPressed();
        } else if (view.equals(convertTypeLayout)) {
            Intent intent = new Intent(this, PosIdConfigListActivity.class);
            intent.putExtra("key_page_title", getString(R.string.ksad_campaign_type));
            intent.putExtra("key_conv_type_str", convTypeStr);
            startActivityForResult(intent, 1);
        } else if (view.equals(materialTypeLayout)) {
            Intent intent = new Intent(this, PosIdConfigListActivity.class);
            intent.putExtra("key_page_title", getString(R.string.ksad_material_type));
            intent.putExtra("key_material_type_str", materialTypeStr);
            // Passes the position's allowed material codes, which the list screen uses as its
            // filter.
            intent.putExtra("key_type_list", posInfo.creativeMaterialTypes);
            startActivityForResult(intent, 2);
        } else if (view.equals(clearButton)) {
            materialTypeText.setText(getString(R.string.ksad_select));
            convertTypeText.setText(getString(R.string.ksad_select));
            creativeIdInput.setText("");
            clearBinding(this.posInfo);
        } else if (view.equals(clearCreativeIdButton)) {
            // The text watcher saves the empty creative id; both type fields are left as they are.
            creativeIdInput.setText("");
            setClearButtonActive(false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ksad_activity_pos_detail);
        long longExtra = getIntent().getLongExtra("key_pos_id", 0L);
        // Zero is also the default when the extra is absent, so it is treated as no id. Returning
        // here leaves the fields unbound and no listeners set.
        if (longExtra == 0) {
            Toast.makeText(this, "未知异常", Toast.LENGTH_SHORT).show();
            return;
        }
        String configJson = PosConfigStorage.getConfigJson(this);
        PosIdInfo posIdInfo = null;
        if (!TextUtils.isEmpty(configJson)) {
            Iterator<PosIdInfo> it = parsePosInfos(configJson).iterator();
            // Takes the first stored entry whose posId matches.
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                PosIdInfo next = it.next();
                if (next.posId == longExtra) {
                    posIdInfo = next;
                    break;
                }
            }
        }
        // An id that is not in storage leaves the screen empty, like a missing id.
        if (posIdInfo == null) {
            Toast.makeText(this, "未知异常", Toast.LENGTH_SHORT).show();
            return;
        }
        this.posInfo = posIdInfo;
        // The option lists are read once here, so later changes in storage are not seen until the
        // screen is created again.
        materialTypeStr = PosConfigStorage.getMaterialTypeJson(this);
        convTypeStr = PosConfigStorage.getConvTypeJson(this);
        ((TextView) findViewById(R.id.ksad_tv_pos_id)).setText(String.valueOf(this.posInfo.posId));
        ((TextView) findViewById(R.id.ksad_tv_pos_type)).setText(this.posInfo.typeName);
        creativeIdInput = (EditText) findViewById(R.id.kasd_tv_creative_id);
        convertTypeText = (TextView) findViewById(R.id.ksad_tv_convert_type);
        materialTypeText = (TextView) findViewById(R.id.ksad_tv_material_type);
        clearCreativeIdButton = (ImageView) findViewById(R.id.ksad_tv_clear_creative_id);
        // The clear button starts active only if at least one of the three settings already holds
        // a value.
        boolean hasConfig = false;
        if (!TextUtils.isEmpty(this.posInfo.convTypeName)) {
            convertTypeText.setText(this.posInfo.convTypeName);
            hasConfig = true;
        }
        if (!TextUtils.isEmpty(this.posInfo.materialTypeName)) {
            materialTypeText.setText(this.posInfo.materialTypeName);
            hasConfig = true;
        }
        if (!TextUtils.isEmpty(this.posInfo.creativeIdStr)) {
            creativeIdInput.setText(this.posInfo.creativeIdStr);
            hasConfig = true;
        }
        creativeIdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing a creative id discards both types. Example: with convType 2 stored,
                // entering 123 sets convType and materialType to 0 and creativeId to 123, then
                // saves.
                if (editable.length() > 0) {
                    clearCreativeIdButton.setVisibility(View.VISIBLE);
                    materialTypeText.setText("");
                    convertTypeText.setText("");
                    posInfo.materialType = 0;
                    posInfo.materialTypeName = "";
                    posInfo.convType = 0;
                    posInfo.convTypeName = "";
                    materialTypeText.setText(getString(R.string.ksad_select));
                    convertTypeText.setText(getString(R.string.ksad_select));
                    try {
                        posInfo.creativeId = Long.parseLong(editable.toString());
                        posInfo.creativeIdStr = editable.toString();
                    } catch (Throwable e) {
                        // A value that does not parse, such as one too long for a long, leaves the
                        // creative fields as they were. The cleared types are still saved below.
                        Toast.makeText(getApplicationContext(), "数据格式异常，重新输入", Toast.LENGTH_SHORT).show();
                    }
                    savePosInfo(posInfo);
                    return;
                }
                try {
                    posInfo.creativeId = 0;
                    posInfo.creativeIdStr = "";
                    clearCreativeIdButton.setVisibility(View.GONE);
                } catch (Throwable e) {
                    Toast.makeText(getApplicationContext(), "数据格式异常，重新输入", Toast.LENGTH_SHORT).show();
                }
                // The save must come before the deactivation, because savePosInfo always makes the
                // button active.
                savePosInfo(posInfo);
                setClearButtonActive(false);
            }
        });
        backButton = (ImageView) findViewById(R.id.ksad_iv_back);
        convertTypeLayout = (LinearLayout) findViewById(R.id.ksad_ll_convert_type);
        materialTypeLayout = (LinearLayout) findViewById(R.id.ksad_ll_material_type);
        clearButton = (TextView) findViewById(R.id.ksad_tv_clear);
        // The creative id input is registered too, but onClick has no branch for it, so its clicks
        // do nothing there.
        View[] clickableViews = {backButton, convertTypeLayout, materialTypeLayout, clearButton, clearCreativeIdButton, creativeIdInput};
        for (int i = 0; i < 6; i++) {
            clickableViews[i].setOnClickListener(this);
        }
        setClearButtonActive(hasConfig);
        // The clear icon appears with the keyboard only while there is text. When the keyboard
        // closes, the icon and the cursor are hidden.
        keyboardHelper = new KeyboardHelper(this);
        keyboardHelper.listener = new KeyboardHelper.KeyboardListener() {
            @Override
            public void onShow() {
                if (creativeIdInput.getText().length() > 0) {
                    clearCreativeIdButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onHide() {
                creativeIdInput.setCursorVisible(false);
                clearCreativeIdButton.setVisibility(View.GONE);
            }
        };
    }
}
