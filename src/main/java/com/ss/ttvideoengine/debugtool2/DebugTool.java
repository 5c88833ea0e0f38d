/*
 * Static entry point for the debug panel: the first non-null container creates one shared
 * DebugViewController, later containers are handed to it, and release drops it. All methods lock
 * on the class. An engine passed before any container exists is ignored and not kept, so
 * setContainerView has to come first.
 */
package com.ss.ttvideoengine.debugtool2;

import android.view.ViewGroup;

import com.ss.ttvideoengine.TTVideoEngineInterface;
import com.ss.ttvideoengine.debugtool2.view.DebugViewController;

public class DebugTool {
    // 调试信息页面控制器，整个app生命周期维护一个
    private static DebugViewController sDebugViewController;

    /**
     * 设置调试面板容器
     *
     * @param container 调试面板容器
     */
    public static synchronized void setContainerView(ViewGroup container) {
        if (container == null) return;

        if (sDebugViewController == null) {
            sDebugViewController = new DebugViewController(container);
        } else {
            sDebugViewController.setContainerView(container);
        }
    }

    /**
     * 设置ttvideoengine实例
     *
     * @param engine 播放器实例
     */
    public static synchronized void setTTVideoEngine(TTVideoEngineInterface engine) {
        if (engine == null) return;

        if (sDebugViewController == null) {
            return;
        }
        sDebugViewController.setVideoEngine(engine);
    }

    /**
     * 释放资源
     */
    public static synchronized void release() {
        // After release, the next setContainerView builds a fresh controller.
        if (sDebugViewController != null) {
            sDebugViewController.release();
            sDebugViewController = null;
        }
    }
}
