// Stand-in for the DJX short-drama SDK (not served by any registry): a widget (its fragment) made by the SDK's factory.
package com.bytedance.sdk.djx;

import androidx.fragment.app.Fragment;

public interface IDJXWidget {
    Fragment getFragment();

    void destroy();
}
