/*
 * Keeps SubLoadInfo and SubCacheInfo entries in two lists, with each method synchronized on the
 * instance; load entries are read out as a JSON array string, and cache entries through the size
 * of the first one.
 */
package com.ss.ttvideoengine;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SubLoadInfoModel {
    private final ArrayList<SubLoadInfo> mSubLoadInfoList = new ArrayList<>();
    public final List<SubCacheInfo> mSubCacheInfos = new ArrayList<>();

    public synchronized void addSubLoadInfo(SubLoadInfo subLoadInfo){
        mSubLoadInfoList.add(subLoadInfo);
    }

    public synchronized void addSubCacheInfo(SubCacheInfo subCacheInfo){
        mSubCacheInfos.add(subCacheInfo);
    }

    public synchronized void clear(){
        mSubLoadInfoList.clear();
        mSubCacheInfos.clear();
    }

    /**
     * An empty list or a null first entry both yield 0; entries after the first are never read.
     */
    public synchronized long getSubCacheSize(){
        if(mSubCacheInfos.isEmpty()){
            return 0;
        }else {
            SubCacheInfo cacheInfo = mSubCacheInfos.get(0);
            if(cacheInfo !=null){
                return cacheInfo.subCacheSize;
            }
            return 0;
        }
    }


    /**
     * Entries whose toJson returns null are skipped; an empty list gives null, not "[]", so
     * callers must check for null.
     */
    public synchronized String toSubLoadInfoJsonString() {
        if(mSubLoadInfoList.size() > 0) {
            JSONArray arr = new JSONArray();
            JSONObject obj = new JSONObject();
            for(int i = 0; i < mSubLoadInfoList.size(); i++) {
                JSONObject jo = mSubLoadInfoList.get(i).toJson();
                if (jo != null)
                    arr.put(jo);
            }
            return arr.toString();
        }
        return null;
    }
}
