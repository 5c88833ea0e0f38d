/*
 * One row of debug output with a fixed type and name, a mutable value and an error flag; setValue
 * reports whether the value really changed, which providers use to decide when the list needs
 * refreshing.
 */
package com.ss.ttvideoengine.debugtool2.provider;

import android.text.TextUtils;

/**
 * 调试信息
 */
public class DebugInfo {

    public static final int TYPE_INFO = 0; //普通类型(带Title、Value)，默认
    public static final int TYPE_TITLE = 1;  //Title类型(仅Title)，不用设置value

    private final int mType;//调试信息类型，TYPE_INFO、TYPE_TITLE
    private final String mName;//调试信息name,总是有的
    private String mValue;//调试信息value

    private boolean mError;//是否为错误

    public DebugInfo(String name){
        mType = TYPE_INFO;
        mName = name;
    }

    public DebugInfo(int type, String name){
        mType = type;
        mName = name;
    }

    public DebugInfo(String name, String value){
        mType = TYPE_INFO;
        mName = name;
        mValue = value;
    }

    public String getName() {
        return mName;
    }

    public String getValue() {
        return mValue;
    }

    public boolean setValue(String value) {
        // TextUtils.equals treats two nulls as equal: null to null or "a" to "a" returns false,
        // while "a" to "b" or null to "a" returns true.
        if(!TextUtils.equals(mValue,value)){
            mValue = value;
            return true;
        }
        return false;
    }

    public int getType(){
        return mType;
    }

    public boolean isError() {
        return mError;
    }

    public void setError(boolean error) {
        mError = error;
    }
}
