/*
 * Mutable holder with no checks in its setters. currentSequence starts at 1 while every other
 * number starts at 0. A new config with only its id set therefore points to episode 1 at time 0
 * with speed 0.
 */
package com.jalneria.video.bean;

import java.io.Serializable;
import java.util.HashMap;

/**
 * What the player opens and where it resumes: the video id, episode sequence (1-based), position
 * and speed. It travels as the "data" extra and is saved as JSON for the last play.
 */
public class VideoConfig implements Serializable {

    private long id;
    private String title;
    private String url;
    private int type;
    /**
     * Setters do not enforce the 1-based rule. setCurrentSequence(0) is stored as it is.
     */
    private int currentSequence = 1;
    private float currentTime;
    private float speed;
    private boolean checked;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCurrentSequence() {
        return currentSequence;
    }

    public void setCurrentSequence(int currentSequence) {
        this.currentSequence = currentSequence;
    }

    public float getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(float currentTime) {
        this.currentTime = currentTime;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Serialized with the rest of the object, so each value put here must really be serializable
     * when the config is written.
     */
    private final HashMap<String, Serializable> extras = new HashMap<>();

    /**
     * A key already present has its old value replaced. HashMap also accepts null keys and values.
     */
    public void putExtra(String key, Serializable value) {
        extras.put(key, value);
    }
}
