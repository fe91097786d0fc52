// Stand-in for the Kuaishou ad/content SDK (not served by any registry): the episode numbers of a drama (tube).
package com.kwad.sdk.api.tube.detail;

import java.util.List;

public class KSTubeEpisodeResult {
    public List<Integer> tubeEpisodeNumList;

    public KSTubeEpisodeResult(List<Integer> tubeEpisodeNumList) {
        this.tubeEpisodeNumList = tubeEpisodeNumList;
    }
}
