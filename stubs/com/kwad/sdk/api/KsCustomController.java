// Stand-in for the Kuaishou ad/content SDK (not served by any registry): the app's answers on what the SDK may use.
package com.kwad.sdk.api;

public abstract class KsCustomController {
    public abstract boolean canReadLocation();

    public abstract boolean canUsePhoneState();

    public abstract boolean canUseOaid();

    public abstract boolean canUseMacAddress();

    public abstract boolean canUseNetworkState();

    public abstract boolean canUseStoragePermission();

    public abstract boolean canReadInstalledPackages();
}
