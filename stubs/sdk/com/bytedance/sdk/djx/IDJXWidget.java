// Stand-in for the drama SDK's widget (com.bytedance.sdk.djx.IDJXWidget).
package com.bytedance.sdk.djx;

import androidx.fragment.app.Fragment;

public interface IDJXWidget {
    Fragment getFragment();

    /** Shows episode index (1-based). */
    void setCurrentDramaIndex(int index);

    void setSpeedPlay(float speed, DJXPlaySpeedScope scope);

    void destroy();
}
