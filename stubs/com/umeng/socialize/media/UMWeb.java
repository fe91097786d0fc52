// Stand-in for the Umeng share SDK (not served by any registry): a shared web page.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    public UMWeb(String url) {
        super(url);
    }
}
