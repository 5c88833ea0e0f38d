/*
 * Mutable event holder that pairs a follow flag with an id, tagged by the TYPE_FOLLOW constant.
 */
package com.jalneria.video.bean.event;

public class EventFollow {


    public static final int TYPE_FOLLOW = 0x1245;


    public boolean isFollow;

    public int id;
}
