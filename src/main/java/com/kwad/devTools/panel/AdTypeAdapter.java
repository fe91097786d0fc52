/*
 * Shows ad type names as tappable chips in a KsFlowLayout, with one chip selected at a time.
 * createViewHolder inflates each chip with a 4 dp margin on every side. bindViewHolder sets the
 * chip's text, selected state and text color from selectedIndex. A tap on a chip that is not
 * selected stores its position in selectedIndex, calls typeListener, and then notifies the
 * inherited listeners so the layout can bind the chips again with the new highlight.
 */
package com.kwad.devTools.panel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.kwad.devTools.R;
import com.kwad.devTools.util.DensityUtil;
import com.kwad.devTools.widget.KsFlowLayout;

import java.util.List;

/**
 * 广告类型适配器
 */
public final class AdTypeAdapter extends KsFlowLayout.FlowAdapter {

  /**
   * 选中项索引
   */
  public int selectedIndex = 0;

  /**
   * Optional; when null, a tap still changes selectedIndex and notifies the data listeners.
   */
  public OnTypeSelectedListener typeListener;

  private Context context;

  private List<String> types;

  public AdTypeAdapter(Context context, List<String> types) {
    this.context = context;
    this.types = types;
  }

  @Override
  public int getItemCount() {
    return types.size();
  }

  @Override
  public KsFlowLayout.FlowViewHolder createViewHolder(ViewGroup parent) {
    TextView view =
        (TextView) LayoutInflater.from(context)
            .inflate(R.layout.ksad_item_view_ad_type, parent, false);

    // The params made by inflate are copied into MarginLayoutParams so margins can be set; 4 dp on
    // each side leaves 8 dp between neighbouring chips.
    ViewGroup.MarginLayoutParams layoutParams =
        new ViewGroup.MarginLayoutParams(view.getLayoutParams());
    // 设置间距
    layoutParams.setMargins(DensityUtil.dp2px(context, 4.0F), DensityUtil.dp2px(context, 4.0F),
        DensityUtil.dp2px(context, 4.0F), DensityUtil.dp2px(context, 4.0F));
    view.setLayoutParams(layoutParams);

    return new AdTypeViewHolder(view);
  }

  @Override
  public void bindViewHolder(KsFlowLayout.FlowViewHolder holder, final int position) {
    AdTypeViewHolder adTypeViewHolder = (AdTypeViewHolder) holder;
    adTypeViewHolder.typeText.setText(types.get(position));
    // With the default index 0 the first type starts selected; the selected chip gets white text
    // and the others the dark text color.
    boolean selected = selectedIndex == position;
    adTypeViewHolder.typeText.setSelected(selected);
    adTypeViewHolder.typeText.setTextColor(
        ContextCompat.getColor(context, selected ? R.color.ksad_white : R.color.ksad_text_black_43));
    adTypeViewHolder.typeText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A tap on the chip that is already selected is ignored, so the callback fires only on a
        // real change; position is the value captured when this chip was bound.
        if (selectedIndex != position) {
          selectedIndex = position;
          if (typeListener != null) {
            typeListener.onTypeSelected(position);
          }
          // The selection is stored before the listeners are told, so any rebind they cause
          // already sees the new index.
          for (OnDataChangedListener listener : listeners) {
            listener.onDataChanged();
          }
        }
      }
    });
  }

  public interface OnTypeSelectedListener {
    void onTypeSelected(int position);
  }

  public final class AdTypeViewHolder extends KsFlowLayout.FlowViewHolder {
    public final TextView typeText;

    public AdTypeViewHolder(View itemView) {
      super(itemView);
      typeText = itemView.findViewById(R.id.ksad_tv_ad_type);
    }
  }
}
