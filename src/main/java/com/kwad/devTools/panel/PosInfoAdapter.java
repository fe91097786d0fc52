/*
 * Lists ad placements as rows that show the numeric posId and the ad type name. Tapping a row
 * opens PosIdDetailActivity for that placement. The host supplies data through setItems, and the
 * stored Context is used both to inflate rows and to start the activity.
 */
package com.kwad.devTools.panel;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kwad.devTools.PosIdDetailActivity;
import com.kwad.devTools.R;
import com.kwad.devTools.model.PosIdInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告位数据适配器
 */
public final class PosInfoAdapter extends RecyclerView.Adapter {

  private final Context context;

  private final List<PosIdInfo> items = new ArrayList<>();

  public PosInfoAdapter(Context context) {
    this.context = context;
  }

  /**
   * A null or empty list is ignored, so the previous items stay; the method does not notify the
   * adapter, so the caller has to after a change.
   */
  public final void setItems(List<PosIdInfo> list) {
    if (list != null && list.size() > 0) {
      items.clear();
      items.addAll(list);
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new PosInfoViewHolder(LayoutInflater.from(context)
        .inflate(R.layout.ksad_item_view_pos_info, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    PosInfoViewHolder viewHolder = (PosInfoViewHolder) holder;

    final PosIdInfo posIdInfo = items.get(position);
    // %d requires posId to be an integer type, otherwise String.format throws at bind time.
    viewHolder.posIdText.setText(String.format("posId: %d", posIdInfo.posId));
    viewHolder.adTypeText.setText(String.format("广告类型：%s", posIdInfo.typeName));

    viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // 点击之后打开详细信息
        Intent intent = new Intent(context, PosIdDetailActivity.class);
        // The placement id travels under the key_pos_id extra, so the reading side must use this
        // key and the same type as posId.
        intent.putExtra("key_pos_id", posIdInfo.posId);
        context.startActivity(intent);
      }
    });
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public final class PosInfoViewHolder extends RecyclerView.ViewHolder {
    public final TextView posIdText;
    public final TextView adTypeText;
    public final View rootView;

    public PosInfoViewHolder(@NonNull View itemView) {
      super(itemView);
      this.posIdText = itemView.findViewById(R.id.ksad_tv_pos_id);
      this.adTypeText = itemView.findViewById(R.id.ksad_tv_ad_type);
      // The whole row is kept as the click target.
      this.rootView = itemView;
    }
  }
}
