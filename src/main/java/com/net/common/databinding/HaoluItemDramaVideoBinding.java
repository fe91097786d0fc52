/*
 * Holds a typed reference to the single BaseJzvdStd view in a drama video item, so callers reach
 * jzVideo without a cast or an id lookup.
 */
package com.net.common.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.net.common.video.jzvd.BaseJzvdStd;

public abstract class HaoluItemDramaVideoBinding extends ViewDataBinding {
  @NonNull
  public final BaseJzvdStd jzVideo;

  public HaoluItemDramaVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseJzvdStd jzVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.jzVideo = jzVideo;
  }
}
