/*
 * Base for debug-info providers: subclasses append DebugInfo rows to mData, write values through
 * updateInfo, and end each refresh with doUpdate, which notifies the shared InfoAdapter only if
 * some value really changed. setTTVideoEngine takes the engine's event-logger data source along
 * with the engine, and release empties the rows and drops the context, engine and source.
 */
package com.ss.ttvideoengine.debugtool2.provider;

import android.content.Context;

import com.ss.ttvideoengine.TTVideoEngineInterface;
import com.ss.ttvideoengine.debugtool2.view.InfoAdapter;
import com.ss.ttvideoengine.log.EventLoggerSource;

import java.util.ArrayList;
import java.util.List;

/**
 * 调试信息提供者基类，负责setTTVideoEngine及通用逻辑
 */
public abstract class BasicProvider implements InfoProvider {

    protected Context mContext;

    //调试信息列表
    protected final List<DebugInfo> mData = new ArrayList<>();

    protected int mErrorNum;

    /**
     * Raised by updateInfo on a real change and cleared by doUpdate, so many row changes end in a
     * single adapter refresh.
     */
    private boolean mNeedUpdate;

    //Engine
    protected TTVideoEngineInterface mEngine;
    protected EventLoggerSource mDataSource;//EngineEventLoggerSource

    private final InfoAdapter mAdapter = new InfoAdapter(this);

    public BasicProvider(Context context) {
        mContext = context;
    }

    @Override
    public int getErrorNum() {
        return mErrorNum;
    }

    @Override
    public InfoAdapter getAdapter() {
        return mAdapter;
    }

    protected String getString(int resId) {
        // After release nulls the context, label lookups return "" instead of throwing.
        if (mContext == null) return "";
        return mContext.getResources().getString(resId);
    }

    // 设置TTVideoEngine实例
    @Override
    public void setTTVideoEngine(TTVideoEngineInterface engine) {
        mEngine = engine;
        if (engine != null) {
            mDataSource = engine.getVideoEngineDataSource();
        }
    }

    @Override
    public List<DebugInfo> getData() {
        return mData;
    }

    protected void updateInfo(DebugInfo info, String value) {
        if (info.setValue(value)) {
            mNeedUpdate = true;
        }
    }

    @Override
    public void release() {
        mData.clear();
        mContext = null;
        mEngine = null;
        mDataSource = null;
    }

    public void doUpdate(){
        if(mNeedUpdate){
            mAdapter.notifyDataSetChanged();
        }
        mNeedUpdate = false;
    }
}
