/*
 * Hosts a full-screen WebBaseFragment and copies the three intent extras into its arguments before
 * adding it. Subclasses fill in initView and initViewObservable, which run after the fragment is
 * committed, and call postH5 to run scripts in the page. One loading dialog is shared: it is
 * created on the first show, shown either from the page through the webLoadingDialogSwitch event
 * or from code, and dropped on dismiss so the next show builds a fresh one.
 */
package com.xy.xframework.web;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.xy.xframework.dialog.loading.LoadingDialogProvider;

/**
 * A page showing the intent's "url" (with "referer" / "initJsonParams" as for WebBaseFragment) in a
 * WebBaseFragment. Back goes through the page's history first.
 */
public class WebBaseActivity extends AppCompatActivity {
    private Dialog loadingDialog;
    protected WebBaseFragment webFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        // The container needs an id because the fragment transaction targets it by id.
        root.setId(View.generateViewId());
        setContentView(root);
        webFragment = new WebBaseFragment();
        Bundle args = new Bundle();
        args.putString("url", getIntent().getStringExtra("url"));
        args.putString("referer", getIntent().getStringExtra("referer"));
        args.putString("initJsonParams", getIntent().getStringExtra("initJsonParams"));
        webFragment.setArguments(args);
        // commitNow runs the transaction before returning, so webFragment is already attached when
        // initView and the event observer are set up.
        getSupportFragmentManager().beginTransaction().replace(root.getId(), webFragment).commitNow();
        initView();
        initViewObservable();
        // The page's openLoadDialog / closeLoadDialog, which the app's bridge posts as "1" / "0".
        LiveEventBus.get("webLoadingDialogSwitch", String.class).observe(this, on -> {
            if ("1".equals(on)) showLoading(null); else dismissLoading();
        });
    }

    public void initView() {
    }

    public void initViewObservable() {
    }

    public void postH5(String js) {
        webFragment.postH5(js);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs only when the page has no history left to go back
        // through.
        if (!webFragment.goBack()) super.onBackPressed();
    }

    public Dialog getLoadingDialog() {
        return loadingDialog;
    }

    public void setLoadingDialog(Dialog loadingDialog) {
        this.loadingDialog = loadingDialog;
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

    public synchronized void showLoading(int showType, String title, boolean isCancelable, boolean isCancelOutside, DialogInterface.OnCancelListener onCancelListener) {
        if (isDestroyed()) return;
        // The title is used only when the dialog is created here; a dialog that already exists
        // keeps its old title, and one already showing also keeps its old cancel settings.
        if (loadingDialog == null) loadingDialog = LoadingDialogProvider.INSTANCE.createLoadingDialog(this, title);
        if (loadingDialog.isShowing()) return;
        loadingDialog.setCancelable(isCancelable);
        loadingDialog.setCanceledOnTouchOutside(isCancelOutside);
        loadingDialog.setOnCancelListener(onCancelListener);
        loadingDialog.show();
    }

    public synchronized void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
        // Cleared even when nothing was showing, so a dialog given through setLoadingDialog is
        // dropped too and the next show creates one from LoadingDialogProvider.
        loadingDialog = null;
    }
}
