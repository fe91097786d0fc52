/*
 * Lists the leaf entries of one expanded config group. Each row shows a title and a succeed or
 * error icon that depends on the entry's status. ConfigAdapter creates one of these on each group
 * bind and fills items before setting it on the nested list.
 */
package com.kwad.devTools.panel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.kwad.devTools.R;
import com.kwad.devTools.model.ConfigLeafItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 配置子项适配器
 */
public final class ConfigChildAdapter extends RecyclerView.Adapter {

  /**
   * 数据列表
   */
  public final List<ConfigLeafItem> items = new ArrayList<>();

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new ConfigChildViewHolder(
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.ksad_item_view_config_child, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    ConfigChildViewHolder viewHolder = (ConfigChildViewHolder) holder;
    ConfigLeafItem item = items.get(position);
    // A null entry leaves the recycled row showing whatever it held before.
    if (item != null) {
      viewHolder.titleText.setText(item.title);
      // For example, a leaf whose status is false gets ksad_icon_error.
      viewHolder.stateIcon.setImageDrawable(ContextCompat.getDrawable(viewHolder.context,
          item.status ? R.drawable.ksad_icon_succeed : R.drawable.ksad_icon_error));
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public static final class ConfigChildViewHolder extends RecyclerView.ViewHolder {
    /**
     * The context is taken from the item view so the holder can load icon drawables without a
     * reference to the adapter.
     */
    public final Context context;
    public final TextView titleText;
    public final ImageView stateIcon;

    public ConfigChildViewHolder(@NonNull View itemView) {
      super(itemView);
      context = itemView.getContext();
      titleText = itemView.findViewById(R.id.ksad_tv_title);
      stateIcon = itemView.findViewById(R.id.ksad_iv_state);
    }
  }
}
