/*
 * Hosts the debugging tool's three fragment pages under a tab bar. onCreate puts one fragment per
 * page into a ViewPager and checks that the tab titles match the page count. It then binds the
 * KsTabLayout to the pager. Last, it shows a toast if the SDK's API version differs from the one
 * the tool expects.
 */
package com.kwad.devTools;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.kwad.devTools.fragment.GlobalConfigFragment;
import com.kwad.devTools.fragment.InfoFragment;
import com.kwad.devTools.fragment.PosConfigFragment;
import com.kwad.devTools.widget.KsTabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Keep
public class ToolsActivity extends FragmentActivity {
    /**
     * Tab labels in page order; their count must equal the number of fragments, which onCreate
     * checks.
     */
    private final String[] titles = {"基础信息", "全局配置", "广告位配置"};
    private final List<Fragment> fragments = new ArrayList();

    private void checkVersion() {
        // Compares against a fixed string, so a null version from the SDK also counts as a
        // mismatch.
        if (!"3.3.47".equals(AdSdkFacade.getApiVersion2())) {
            Toast.makeText(this, "测试工具版本与广告sdk版本不匹配，建议改用版本匹配的调试工具", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ksad_activity_tools);
        findViewById(R.id.ksad_iv_back).setOnClickListener(view -> finish());
        ViewPager viewPager = (ViewPager) findViewById(R.id.ksad_view_pager);
        KsTabLayout ksTabLayout = (KsTabLayout) findViewById(R.id.ksad_tab_layout);
        this.fragments.add(new InfoFragment());
        this.fragments.add(new GlobalConfigFragment());
        this.fragments.add(new PosConfigFragment());
        viewPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), this.fragments));
        String[] titles = this.titles;
        // These checks throw during startup, so adding a page without a title, or a title without
        // a page, fails at once.
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("viewPager or viewPager adapter cannot be null");
        }
        if (titles == null || titles.length == 0) {
            throw new IllegalStateException("titles cannot be empty");
        }
        if (titles.length != viewPager.getAdapter().getCount()) {
            throw new IllegalStateException("titles length must be the same as page count");
        }
        // Bind the tab layout to the pager and rebuild its tabs
        ksTabLayout.viewPager = viewPager;
        ksTabLayout.titleList.clear();
        Collections.addAll(ksTabLayout.titleList, titles);
        // Removing the listener before adding it keeps the tab layout registered only once, even
        // if this binding runs again.
        ksTabLayout.viewPager.removeOnPageChangeListener(ksTabLayout);
        ksTabLayout.viewPager.addOnPageChangeListener(ksTabLayout);
        ksTabLayout.refreshTabs();
        checkVersion();
    }
}
