// Stand-in for the Umeng share SDK (not served by any registry): shared content with an address (web page, image, video).
package com.umeng.socialize.media;

public abstract class BaseMediaObject {
    public final String url;
    public String title;
    public String description;
    public UMImage thumb;

    protected BaseMediaObject(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
