/*
 * Callback pair for something that opens and closes; implementers get one call for each change of
 * state.
 */
package com.jalneria.video.bean;

public interface LastBottomDListener {

    void open();

    void close();

}
