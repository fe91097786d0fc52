/*
 * A group entry whose type() returns 1, with a title, a status, an expanded state and a list of
 * ConfigLeafItem children.
 */
package com.kwad.devTools.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 属性分类组的item
 *
 */
public final class ConfigGroupItem implements ConfigItem {

    public String title;

    public boolean status = false;

    public boolean expanded = false;

    /**
     * Starts empty rather than null, so callers can add to it right away.
     */
    public List<ConfigLeafItem> children = new ArrayList<>();

    @Override
    public int type() {
        return 1;
    }
}
