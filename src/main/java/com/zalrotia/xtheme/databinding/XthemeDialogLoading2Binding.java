/*
 * Abstract binding for the second loading dialog layout, with no views exposed; inflate builds it
 * from R.layout.xtheme_dialog_loading2 without a parent, so the caller must attach the root
 * itself.
 */
package com.zalrotia.xtheme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zl.hlvideo.redbean.R;

public abstract class XthemeDialogLoading2Binding extends ViewDataBinding {
  public XthemeDialogLoading2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static XthemeDialogLoading2Binding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.xtheme_dialog_loading2, null, false);
  }
}
