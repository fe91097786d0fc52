// Stand-in for the Kuaishou ad/content SDK (not served by any registry): the answer to an episode-number request.
package com.kwad.sdk.api.tube.detail;

public interface KSTubeEpisodeLoadListener {
    void onSuccess(KSTubeEpisodeResult result);

    void onError(int code, String msg);
}
