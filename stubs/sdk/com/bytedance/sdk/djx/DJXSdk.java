// Stand-in for the drama SDK's entry point (com.bytedance.sdk.djx.DJXSdk), which no registry here
// serves: the content service.
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.impl.DJXSdkInstance;

public final class DJXSdk {
    private DJXSdk() {
    }

    public static IDJXService service() {
        return DJXSdkInstance.getInstance();
    }
}
