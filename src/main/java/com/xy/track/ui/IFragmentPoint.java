/*
 * Lets a fragment supply its tracking code and name, and expose its FragmentLifecycleObserver.
 */
package com.xy.track.ui;

import com.xy.track.observer.FragmentLifecycleObserver;

/** A fragment page that names itself for tracking. */
public interface IFragmentPoint {
    String getPageCode();

    String getPageName();

    FragmentLifecycleObserver getFragmentLifecycleObserver();
}
