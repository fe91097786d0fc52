/*
 * A row of the checklist only has to report its view type.
 */
package com.kwad.devTools.model;

/**
 * A row of the config checklist; type() is its view type (1 group, 0 leaf).
 */
public interface ConfigItem {
    int type();
}
