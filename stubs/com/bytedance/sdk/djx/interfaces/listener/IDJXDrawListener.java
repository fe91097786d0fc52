// Stand-in for the DJX short-drama SDK (not served by any registry): events of the draw (immersive feed) widget. Each
// video event carries the drama as a map: drama_id, title, cover_image, type, status, total, index,
// desc, script_name, script_author, video_duration (seconds).
package com.bytedance.sdk.djx.interfaces.listener;

import java.util.Map;

public interface IDJXDrawListener {
    void onDJXClose();

    void onDJXPageChange(int position, Map<String, Object> map);

    void onDJXRefreshFinish();

    void onDJXVideoPlay(Map<String, Object> map);

    void onDJXVideoPause(Map<String, Object> map);

    void onDJXVideoContinue(Map<String, Object> map);

    void onDJXVideoCompletion(Map<String, Object> map);

    void onDJXVideoOver(Map<String, Object> map);
}
