/*
 * Renders a config check list in which each row is either a collapsible group or a single leaf
 * with a pass or fail icon. getItemViewType takes the type from each ConfigItem, and
 * onCreateViewHolder maps type 1 to a group holder and every other value to a leaf holder.
 * onBindViewHolder hands the item to that holder's bind, and both kinds use the same row layout.
 * Tapping a group flips its expanded flag on the model and rebinds the whole list. The rebound
 * group then shows or hides a nested list of its children through ConfigChildAdapter.
 */
package com.kwad.devTools.panel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.kwad.devTools.R;
import com.kwad.devTools.model.ConfigGroupItem;
import com.kwad.devTools.model.ConfigItem;
import com.kwad.devTools.model.ConfigLeafItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 配置项数据适配器
 */
public final class ConfigAdapter extends RecyclerView.Adapter {

  /**
   * 数据列表
   */
  public final List<ConfigItem> items = new ArrayList<>();

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // 类型 1 为可展开的分组
    if (viewType == 1) {
      return new ConfigGroupViewHolder(
          LayoutInflater.from(parent.getContext())
              .inflate(R.layout.ksad_item_view_config, parent, false));
    }
    return new ConfigLeafViewHolder(
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.ksad_item_view_config, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    ConfigItemViewHolder viewHolder = (ConfigItemViewHolder) holder;
    viewHolder.bind(items.get(position));

  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public int getItemViewType(int position) {
    // The view type comes from the model, so an item whose type() is 1 is expected to be a
    // ConfigGroupItem.
    return items.get(position).type();
  }

  /**
   * The holders are inner rather than static classes so the group click handler can call the outer
   * adapter's notifyDataSetChanged.
   */
  public abstract class ConfigItemViewHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final TextView titleText;
    public final ImageView stateIcon;
    public final RecyclerView childList;

    public ConfigItemViewHolder(@NonNull View itemView) {
      super(itemView);
      context = itemView.getContext();
      titleText = itemView.findViewById(R.id.ksad_tv_title);
      stateIcon = itemView.findViewById(R.id.ksad_iv_state);
      childList = itemView.findViewById(R.id.ksad_rv_list);
    }

    /**
     * Each subclass checks the item's class before casting and binds nothing if it does not match.
     */
    public abstract void bind(ConfigItem item);
  }

  public final class ConfigGroupViewHolder extends ConfigItemViewHolder {
    private final LinearLayout container;

    public ConfigGroupViewHolder(@NonNull View itemView) {
      super(itemView);
      container = itemView.findViewById(R.id.ksad_ll_item_container);
    }

    @Override
    public void bind(ConfigItem item) {
      if (item instanceof ConfigGroupItem) {
        final ConfigGroupItem group = (ConfigGroupItem) item;
        titleText.setText(group.title);
        stateIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ksad_icon_arrow));
        // An expanded group turns the arrow 180 degrees and shows the child list; a collapsed one
        // resets the rotation to 0 and hides it. Both branches are needed because a holder is
        // reused for different groups.
        if (group.expanded) {
          stateIcon.setRotation(180.0F);
          // 展开之后
          ConfigChildAdapter childAdapter = new ConfigChildAdapter();
          // A new ConfigChildAdapter is made on every bind; children are copied only when non-null
          // and non-empty, otherwise the nested list gets an empty adapter.
          if (group.children != null && group.children.size() > 0) {
            childAdapter.items.clear();
            childAdapter.items.addAll(group.children);
          }
          childList.setAdapter(childAdapter);
          childList.setVisibility(View.VISIBLE);
        } else {
          stateIcon.setRotation(0.0F);
          childList.setVisibility(View.GONE);
        }

        container.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The flag lives on the shared ConfigGroupItem, so the state survives scrolling;
            // notifyDataSetChanged rebinds every row, which redraws this group expanded or
            // collapsed.
            group.expanded = !group.expanded;
            notifyDataSetChanged();
          }
        });
      }
    }
  }

  public final class ConfigLeafViewHolder extends ConfigItemViewHolder {

    public ConfigLeafViewHolder(@NonNull View itemView) {
      super(itemView);
    }

    @Override
    public void bind(ConfigItem item) {
      if (item instanceof ConfigLeafItem) {
        ConfigLeafItem leaf = (ConfigLeafItem) item;
        titleText.setText(leaf.title);
        // A status of true shows the succeed icon and false shows the error icon.
        stateIcon.setImageDrawable(ContextCompat.getDrawable(context, leaf.status ?
            R.drawable.ksad_icon_succeed : R.drawable.ksad_icon_error));
      }
    }
  }
}
