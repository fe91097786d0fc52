// Stand-in for an obfuscated class of the AppLog analytics SDK (not served by any registry): the
// factory of its UriConfig (a(region), 0 = default region).
package e.d.b;

import com.bytedance.applog.UriConfig;

public class m {
    public static UriConfig a(int region) {
        return new UriConfig(region);
    }
}
