/*
 * Serializable holder for three integer fields, vid, point and sequence. Each has a plain getter
 * and setter with no checks, so any int, including negatives and zero, is stored as given.
 */
package com.jalneria.video.model;

import java.io.Serializable;

public class Trace implements Serializable {

    private int vid;

    private int point;

    private int sequence;

    public int getVid() {
        return vid;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

}
