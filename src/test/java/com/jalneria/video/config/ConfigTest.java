package com.jalneria.video.config;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The playback speed chosen in the settings is what the players read back. */
@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

    @Test
    public void speedIsStoredAndReadBack() {
        assertEquals(1f, Config.getSpeed(), 0f);
        Config.setSpeed(1.25f);
        assertEquals(1.25f, Config.getSpeed(), 0f);
    }
}
