/*
 * Displays a read-only list of name/value pairs, one BaseInfo per row, with the name in the title
 * view and the value in the content view. Callers fill the public items list directly and must
 * notify the adapter afterwards, since RecyclerView cannot see changes to the list by itself.
 */
package com.kwad.devTools.panel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kwad.devTools.R;
import com.kwad.devTools.model.BaseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础信息适配器
 */
public final class BaseInfoAdapter extends RecyclerView.Adapter {

  /**
   * 数据列表
   */
  public final List<BaseInfo> items = new ArrayList<>();

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new BaseInfoViewHolder(
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.ksad_item_view_base_info, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    BaseInfoViewHolder infoViewHolder = (BaseInfoViewHolder) holder;
    BaseInfo item = items.get(position);
    // A null entry leaves the row's views as they were instead of throwing.
    if (item != null) {
      infoViewHolder.titleText.setText(item.name);
      infoViewHolder.contentText.setText(item.value);
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public static final class BaseInfoViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleText;
    public final TextView contentText;

    public BaseInfoViewHolder(@NonNull View itemView) {
      super(itemView);
      // Both views are found once per holder, so binding does not search the view tree again.
      titleText = itemView.findViewById(R.id.ksad_tv_title);
      contentText = itemView.findViewById(R.id.ksad_tv_content);
    }
  }

}
