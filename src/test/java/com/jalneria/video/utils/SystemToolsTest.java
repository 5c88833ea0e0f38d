package com.jalneria.video.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The compare that decides a forced update: -1 only when the installed version is older. */
public class SystemToolsTest {

    @Test
    public void compareVersionReadsEachPartAsANumber() {
        assertEquals(-1, SystemTools.compareVersion("1.1.6", "1.2"));
        assertEquals(-1, SystemTools.compareVersion("1.9.0", "1.10.0"));
        assertEquals(1, SystemTools.compareVersion("1.10", "1.9.9"));
        assertEquals(0, SystemTools.compareVersion("1.2", "1.2.0"));
    }
}
