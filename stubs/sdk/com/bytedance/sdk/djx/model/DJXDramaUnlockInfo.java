// Stand-in for the drama SDK's unlock answer (com.bytedance.sdk.djx.model.DJXDramaUnlockInfo): how
// many episodes a reward unlocks, and whether the user cancelled.
package com.bytedance.sdk.djx.model;

public class DJXDramaUnlockInfo {
    public final int lockSet;
    public final boolean cancel;

    public DJXDramaUnlockInfo(long dramaId, int lockSet, DJXDramaUnlockMethod method, boolean option,
                              Object extra, boolean cancel, DJXUnlockModeType type) {
        this.lockSet = lockSet;
        this.cancel = cancel;
    }
}
