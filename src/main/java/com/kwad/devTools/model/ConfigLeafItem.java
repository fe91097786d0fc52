/*
 * A leaf entry whose type() returns 0, with only a title and a status.
 */
package com.kwad.devTools.model;

/**
 * 属性子项item
 *
 */
public final class ConfigLeafItem implements ConfigItem {
    public String title;

    public boolean status = false;

    @Override
    public int type() {
        return 0;
    }
}
