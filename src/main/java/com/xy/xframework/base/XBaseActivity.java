/*
 * Builds each page in onCreate. It takes the view model type from the subclass's generic arguments
 * and inflates the layout, wrapping it under a title bar if asked. It then binds the view model
 * and routes the view model's show, dismiss and finish events to the loading dialog and finish().
 * Subclasses supply the layout and variable id, and may override the init hooks and the flags,
 * which onCreate reads once. The loading dialog is built lazily; a show request while it is
 * showing does nothing, and dismiss drops it.
 */
package com.xy.xframework.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.xy.xframework.dialog.loading.LoadingDialogProvider;
import com.xy.xframework.titlebar.TitleBar;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Data-binding MVVM activity. The layout of getLayoutId() is bound with the view model (the second
 * type argument) under initVariableId(); the view model's UI events show and hide the loading dialog
 * and finish the page. Written in Java so that callers may use both binding / getBinding() and the
 * like.
 */
public abstract class XBaseActivity<T extends ViewDataBinding, VM extends XBaseViewModel> extends AppCompatActivity {
    protected T binding;
    protected VM viewModel;
    private Dialog loadingDialog;
    /**
     * Stays null unless showTitleBar() returned true when onCreate ran.
     */
    private TitleBar titleBarView;

    public abstract int getLayoutId();

    public abstract int initVariableId();

    public void initView() {
    }

    public void initListener() {
    }

    public void initViewObservable() {
    }

    public boolean showTitleBar() {
        return false;
    }

    public boolean fitsSystemWindows() {
        return true;
    }

    /** Grey page (mourning days). */
    public boolean showGayTheme() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(getViewModelType());
        // Inflated with no parent, so the root can be placed either directly or under the title
        // bar.
        binding = DataBindingUtil.inflate(getLayoutInflater(), getLayoutId(), null, false);
        View content = binding.getRoot();
        // With a title bar, the content becomes a vertical column: the bar on top at its own
        // height, then the layout filling the rest.
        if (showTitleBar()) {
            LinearLayout column = new LinearLayout(this);
            column.setOrientation(LinearLayout.VERTICAL);
            titleBarView = new TitleBar(this);
            titleBarView.setTitle(String.valueOf(getTitle()));
            titleBarView.setLeftClickListener(v -> onBackPressed());
            column.addView(titleBarView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            column.addView(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            content = column;
        }
        content.setFitsSystemWindows(fitsSystemWindows());
        setContentView(content);
        if (showGayTheme()) {
            // Saturation 0 removes all colour. Set as the paint of a hardware layer on the decor
            // view, it greys the whole window.
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
            getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
        // setVariable returns false and binds nothing when the layout declares no variable with
        // this id, so a wrong initVariableId leaves the layout unbound without an error.
        binding.setVariable(initVariableId(), viewModel);
        binding.setLifecycleOwner(this);
        viewModel.getMUiEvent().getShowDialogEvent().observe(this, it ->
                showLoading(it.getShowType(), it.getTitle(), it.isCancelable(), it.isCancelOutside(), it.getOnCancelListener()));
        viewModel.getMUiEvent().getDismissDialogEvent().observe(this, it -> dismissLoading());
        viewModel.getMUiEvent().getFinishEvent().observe(this, it -> finish());
        // The hooks run last, so binding, viewModel and the title bar are all ready inside them.
        initView();
        initListener();
        initViewObservable();
    }

    /** The view model class: the second type argument of the nearest parameterised superclass. */
    @SuppressWarnings("unchecked")
    protected Class<VM> getViewModelType() {
        // Walks up from the runtime class. For MainActivity extends
        // XBaseActivity<ActivityMainBinding, MainViewModel>, the first superclass type has two
        // arguments, and the second, MainViewModel, is returned.
        Class<?> cls = getClass();
        while (cls != null) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                // A type variable in second place is not a Class. For Base<VM> extends
                // XBaseActivity<B, VM>, that level is skipped, and with no other match the walk
                // ends at the plain XBaseViewModel.
                if (args.length == 2 && args[1] instanceof Class) return (Class<VM>) args[1];
            }
            cls = cls.getSuperclass();
        }
        return (Class<VM>) XBaseViewModel.class;
    }

    public T getBinding() {
        return binding;
    }

    public VM getViewModel() {
        return viewModel;
    }

    @Nullable
    public TitleBar getTitleBarView() {
        return titleBarView;
    }

    public Dialog getLoadingDialog() {
        return loadingDialog;
    }

    /**
     * A dialog set here is shown by the next showLoading in place of a built one, but
     * dismissLoading drops it.
     */
    public void setLoadingDialog(Dialog loadingDialog) {
        this.loadingDialog = loadingDialog;
    }

    public void showLoading() {
        showLoading("");
    }

    public void showLoading(String title) {
        showLoading(title, true, false, null);
    }

    public void showLoading(int showType, String title) {
        showLoading(showType, title, true, false, null);
    }

    public void showLoading(String title, boolean isCancelable, boolean isCancelOutside, DialogInterface.OnCancelListener onCancelListener) {
        showLoading(1, title, isCancelable, isCancelOutside, onCancelListener);
    }

    /**
     * Synchronized on the activity, so two callers cannot both build a dialog. It returns early
     * once the activity is destroyed; while a dialog is showing, this call's flags and listener
     * are ignored.
     */
    public synchronized void showLoading(int showType, String title, boolean isCancelable, boolean isCancelOutside, DialogInterface.OnCancelListener onCancelListener) {
        if (isDestroyed()) return;
        // The title only counts when the dialog is built, and a new one is built after every
        // dismissLoading.
        if (loadingDialog == null) loadingDialog = LoadingDialogProvider.INSTANCE.createLoadingDialog(this, title);
        if (loadingDialog.isShowing()) return;
        loadingDialog.setCancelable(isCancelable);
        loadingDialog.setCanceledOnTouchOutside(isCancelOutside);
        loadingDialog.setOnCancelListener(onCancelListener);
        loadingDialog.show();
    }

    public synchronized void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
        loadingDialog = null;
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so that the dialog's window does not outlive the
        // activity.
        dismissLoading();
        super.onDestroy();
    }
}
