// Stand-in for the drama SDK's content service (com.bytedance.sdk.djx.IDJXService).
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXEpisodeStatus;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.djx.model.DJXUser;

import java.util.List;
import java.util.Map;

public interface IDJXService {
    interface IDJXCallback<T> {
        void onSuccess(T data, DJXOthers others);

        void onError(DJXError error);
    }

    boolean isLogin();

    String getSignString(String key, String nonce, long timeSeconds, Map<String, String> params);

    void login(String signString, IDJXCallback<DJXUser> callback);

    void requestDrama(List<Long> ids, IDJXCallback<List<? extends DJXDrama>> callback);

    void getEpisodesStatus(long dramaId, int freeNum, IDJXCallback<List<DJXEpisodeStatus>> callback);

    void setGlobalSpeedPlay(float speed);
}
