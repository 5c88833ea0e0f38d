// Stand-in for HeaderManager of the com.zh.base library, which no registry here serves: one shared,
// writable map of request headers, which RetrofitManager's requests carry.
package com.zh.base.net.header;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class HeaderManager {
    private static final HeaderManager INSTANCE = new HeaderManager();
    private final Map<String, String> headers = Collections.synchronizedMap(new HashMap<>());

    public static HeaderManager getInstance() {
        return INSTANCE;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
