// Stand-in for the Volcengine VOD player kit (com.bytedance.playerkit), which no registry here serves:
// its assertion switch (the stand-in makes no assertions).
package com.bytedance.playerkit.utils;

public class Asserts {
    public static boolean DEBUG = true;
}
