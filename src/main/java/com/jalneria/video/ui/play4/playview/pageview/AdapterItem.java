package com.jalneria.video.ui.play4.playview.pageview;

/**
 * An item of the page list; itemType() is the adapter view type handed to the ViewHolder.Factory.
 */
public interface AdapterItem {
    /**
     * Must be a type the factory can build. The adapter asks for it at every position.
     */
    int itemType();
}
