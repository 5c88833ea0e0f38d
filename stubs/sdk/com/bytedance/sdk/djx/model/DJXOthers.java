// Stand-in for the drama SDK's extra answer data (com.bytedance.sdk.djx.model.DJXOthers).
package com.bytedance.sdk.djx.model;

public class DJXOthers {
}
