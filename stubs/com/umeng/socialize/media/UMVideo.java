// Stand-in for the Umeng share SDK (not served by any registry): a shared video.
package com.umeng.socialize.media;

public class UMVideo extends BaseMediaObject {
    public UMVideo(String url) {
        super(url);
    }
}
