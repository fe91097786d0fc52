/*
 * Lets an activity supply its tracking page code and name.
 */
package com.xy.track.ui;

/** A page that names itself for tracking. Java, so callers may use pageCode or getPageCode(). */
public interface IActivityPoint {
    String getPageCode();

    String getPageName();
}
