// Stand-in for the Umeng share SDK (not served by any registry): a shared image (by address).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage extends BaseMediaObject {
    public UMImage(Context context, String url) {
        super(url);
    }
}
