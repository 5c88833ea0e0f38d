/*
 * Decodes bytes into a String with the charset looked up by its name; an unknown name throws.
 */
package com.jalneria.video.utils;

import java.nio.charset.Charset;

public class EncodingUtils {

    public static String getString(byte[] data, String charset) {
        return new String(data, Charset.forName(charset));
    }
}
