/*
 * Shows a list of choices, each with a selected or unselected icon, and reports taps to
 * selectListener. The adapter only displays item.selected and never changes it. After a tap, the
 * new state appears only once the items are updated and the list is rebound.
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
import com.kwad.devTools.model.SelectItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择项数据适配器
 */
public final class SelectAdapter extends RecyclerView.Adapter {

  private Context context;

  private List<SelectItem> items = new ArrayList<>();

  /**
   * Optional; when null, taps are ignored.
   */
  public OnItemSelectListener selectListener;

  public SelectAdapter(Context context) {
    this.context = context;
  }

  /**
   * Null or empty input keeps the current items, and no notify call is made here.
   */
  public final void setItems(List<SelectItem> list) {
    if (list != null && list.size() > 0) {
      items.clear();
      items.addAll(list);
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Reuses the config row layout, which has the title and state icon views this holder looks up.
    return new SelectViewHolder(LayoutInflater.from(context)
        .inflate(R.layout.ksad_item_view_config, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    SelectViewHolder viewHolder = (SelectViewHolder) holder;
    final SelectItem item = items.get(position);
    viewHolder.titleText.setText(item.name);
    viewHolder.stateIcon.setImageDrawable(ContextCompat.getDrawable(context,
        item.selected ? R.drawable.ksad_icon_selected : R.drawable.ksad_icon_unselected));
    viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The item passed on is the one captured at bind time, not looked up again by position.
        if (selectListener != null) {
          selectListener.onItemSelected(item);
        }
      }
    });
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public interface OnItemSelectListener {
    void onItemSelected(SelectItem item);
  }

  public final class SelectViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleText;
    public final ImageView stateIcon;
    public final View rootView;

    public SelectViewHolder(@NonNull View itemView) {
      super(itemView);
      this.rootView = itemView;
      titleText = itemView.findViewById(R.id.ksad_tv_title);
      stateIcon = itemView.findViewById(R.id.ksad_iv_state);
    }
  }
}
