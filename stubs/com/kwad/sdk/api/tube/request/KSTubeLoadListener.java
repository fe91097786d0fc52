// Stand-in for the Kuaishou ad/content SDK (not served by any registry): the answer to a drama (tube) request.
package com.kwad.sdk.api.tube.request;

public interface KSTubeLoadListener {
    void onSuccess(KSTubeResult result);

    void onError(int code, String msg);
}
