// Stand-in for the Kuaishou ad/content SDK (not served by any registry): the init result.
package com.kwad.sdk.api;

public interface KsInitCallback {
    void onSuccess();

    void onFail(int code, String msg);
}
