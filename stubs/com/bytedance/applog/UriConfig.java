// Stand-in for the AppLog analytics SDK (not served by any registry): the report region of AppLog.
package com.bytedance.applog;

public class UriConfig {
    public final int region;

    public UriConfig(int region) {
        this.region = region;
    }
}
