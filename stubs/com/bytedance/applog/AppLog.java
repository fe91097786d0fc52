// Stand-in for the AppLog analytics SDK (not served by any registry): its entry; the stand-in sends nothing and tells its
// logger that it started.
package com.bytedance.applog;

import android.content.Context;

public class AppLog {
    public static void init(Context context, InitConfig initConfig) {
        if (initConfig.logger != null) initConfig.logger.log("AppLog started for " + initConfig.appId, null);
    }
}
