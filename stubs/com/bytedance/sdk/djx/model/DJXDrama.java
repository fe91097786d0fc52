// Stand-in for the DJX short-drama SDK (not served by any registry): one drama as the SDK lists it.
package com.bytedance.sdk.djx.model;

public class DJXDrama {
    public long id;
    public String title;
    public String coverImage;
    public String type;
    public String desc;
    public int status;
    public int total;
    /** The episode to play (1-based). */
    public int index = 1;
    public String scriptName;
    public String scriptAuthor;
}
