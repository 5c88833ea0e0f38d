/*
 * Drives the data side of a video player screen: it reads a VideoConfig from the launching intent,
 * fetches show details and then episode play URLs over HTTP, and pushes the results to the
 * attached view. The details parsed in loadVideoDetails are kept in videoModel, and its episode
 * objects are later updated in place by URL merging and unlocking, so loadVideoDetails must
 * succeed before loadVideoUrls or unlockVideo responses arrive. videoConfig tracks the current
 * episode through onPageSelected and is saved locally and to the server by saveVideoTrace.
 * Details, URL, trace and VIP failures go to view.showError, while like, follow and unlock
 * failures are logged, toasted or dropped.
 */
package com.jalneria.video.ui.playnew;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bykv.vk.component.ttvideo.AppInfo;
import com.example.api_common.mode.VideoEpisode;
import com.example.api_common.mode.VideoModel;
import com.jalneria.video.base.BaseApplication;
import com.jalneria.video.bean.AppModel;
import com.jalneria.video.bean.VideoConfig;
import com.jalneria.video.config.Constants;
import com.jalneria.video.model.VIPMenuData;
import com.jalneria.video.network.HttpApi;
import com.jalneria.video.network.OkHttpManager;
import com.jalneria.video.network.ResponseCallBack;
import com.jalneria.video.ui.dialog.FollowDialog;
import com.jalneria.video.ui.vip.PayDialog;
import com.jalneria.video.utils.PreferenceUtils;
import com.jalneria.video.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

import timber.log.Timber;

public class PlayerPresenter implements PlayerContract.Presenter {

    /**
     * Set by the constructor and attachView and cleared by detachView; most callbacks below read
     * this field when the response arrives, not when the request is made.
     */
    private PlayerContract.View view;
    /**
     * Starts empty and is replaced by the intent's "info" extra in handleIntentData; its current
     * sequence is updated by onPageSelected and read by saveVideoTrace to pick the episode to
     * record.
     */
    private VideoConfig videoConfig = new VideoConfig();
    private OkHttpManager httpManager;
    /**
     * Null until loadVideoDetails succeeds; mergeData, unLockVideo and saveVideoTrace all work on
     * its episode list, and saveVideoTrace returns early while it is null.
     */
    private VideoModel videoModel;
    /**
     * Zero until the first saveVideoTrace call that gets past the null-model check, so the first
     * call always passes the three-second gap test.
     */
    private long playStartTime;

    /**
     * The view is stored at once, so requests can be made without a separate attachView call.
     */
    public PlayerPresenter(PlayerContract.View view){
        this.view = view;
        httpManager = OkHttpManager.getInstance();
    }

    @Override
    public void attachView(PlayerContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void handleIntentData(Intent intent) {
        view.showLoading();
        Bundle bundle = intent.getExtras();
        // The extra under key "info" must be a serialized VideoConfig; when it is missing the view
        // gets error code -1 and no request is made, otherwise details are fetched using the
        // config's id as a string.
        videoConfig = (VideoConfig) bundle.getSerializable("info");
        if (videoConfig == null) {
            view.showError(-1,"加载失败，请重试...");
        } else {
            loadVideoDetails(videoConfig.getId() + "");
        }
    }

    @Override
    public void onPageSelected(VideoEpisode videoEpisode) {
        // A null episode leaves the tracked sequence unchanged.
        if (videoEpisode == null) {
            return;
        }
        videoConfig.setCurrentSequence(videoEpisode.getSequence());
    }

    @Override
    public void loadVideoDetails(String sn) {
        String api = HttpApi.THEATER_DETAILS;
        httpManager.doGet(api, 30002, "id=" + sn, view.getActivityContext(), new ResponseCallBack() {
            @Override
            public void onSucceed(String result, int codeId) {
                // The whole body is parsed as a VideoModel and stored before the view sees it, so
                // later merges and unlocks act on the same object handed to handleVideoAll.
                videoModel = JSON.parseObject(result, VideoModel.class);
                view.handleVideoAll(codeId,videoModel);
            }

            @Override
            public void onFail(int codeId, String msg) {
                view.showError(codeId,msg);
            }

            @Override
            public void onError(int codeId, String msg) {
                view.showError(codeId,msg);
            }
        });
    }

    /**
     * Fetches play URLs for the show's episodes and merges them into the loaded videoModel;
     * urlType is not sent to the server and is only passed back to the view with the merged list.
     */
    @Override
    public void loadVideoUrls(int urlType,long videoId) {
        String api = HttpApi.THEATER_DETAILS_EPISODE;
        httpManager.doGet(api, 30003, "id=" + videoId, view.getActivityContext(), new ResponseCallBack() {
            @Override
            public void onSucceed(String result, int codeId) {
                List<VideoEpisode> updateVideoEpisodeList = JSON.parseArray(result, VideoEpisode.class);
                List<VideoEpisode> videoEpisodes = mergeData(updateVideoEpisodeList);
                view.loadVideoUrls(videoEpisodes,urlType);
            }

            @Override
            public void onFail(int codeId, String msg) {
                view.showError(codeId,msg);
            }

            @Override
            public void onError(int codeId, String msg) {
                view.showError(codeId,msg);
            }
        });
    }

    @Override
    public void handleLike(VideoEpisode videoEpisode, int position, VideoRecyclerAdapter adapter) {
        FormBody.Builder requestBody = new FormBody.Builder()
                .add("id", videoEpisode.getVid() + "")
                .add("sequence", videoEpisode.getSequence() + "");
        FormBody body = requestBody.build();
        // Captured before the request so the callback reverses the state that was actually sent; a
        // value of 1 selects the unlike endpoint and any other value the like one.
        int isLike = videoEpisode.getIs_like();
        String api = HttpApi.THEATER_LIKE;
        int code = 30005;
        if (isLike == 1) {
            api = HttpApi.THEATER_UNLIKE;
            code = 30004;
        }
        OkHttpManager.getInstance().doPost(api, code, body, AppInfo.mContext, new ResponseCallBack() {
            @Override
            public void onSucceed(String msg, int flag) {
                // Example: is_like 1 with 10 likes becomes is_like 0 with 9 likes, and is_like 0
                // with 10 likes becomes 1 with 11.
                if (isLike == 1) {
                    ToastUtil.showToast(AppInfo.mContext, "取消点赞");
                    videoEpisode.setIs_like(0);
                    videoEpisode.setLikes(videoEpisode.getLikes() - 1);
                } else {
                    ToastUtil.showToast(AppInfo.mContext, "点赞成功");
                    videoEpisode.setIs_like(1);
                    videoEpisode.setLikes(videoEpisode.getLikes() + 1);
                }
                // The "like" payload is passed to the adapter so that item can be rebound
                // partially rather than in full.
                adapter.notifyItemChanged(position,"like");
            }

            @Override
            public void onFail(int codeId, String msg) {
                // On failure the episode's like flag and count stay as they were; the result is
                // only logged.
                Timber.e("onFail codeId = " + codeId + "   message = " + msg);
            }

            @Override
            public void onError(int codeId, String msg) {
                Timber.e("onError codeId = " + codeId + "   message = " + msg);
            }
        });
    }

    @Override
    public void handleFollow(VideoModel videoModel, int position, VideoRecyclerAdapter adapter) {
        // Shared by follow and unfollow; unlike handleLike, it reads is_follow when the response
        // arrives, so the flag at that moment decides which way the count moves, e.g. is_follow 1
        // with 50 follows becomes 0 with 49.
        ResponseCallBack responseCallBack = new ResponseCallBack() {
            @Override
            public void onSucceed(String msg, int flag) {
                if (videoModel.getIs_follow() == 1) {
                    videoModel.setIs_follow(0);
                    videoModel.setFollows(videoModel.getFollows() - 1);
                    ToastUtil.showToast(AppInfo.mContext, "已取消追剧");
                } else {
                    videoModel.setIs_follow(1);
                    videoModel.setFollows(videoModel.getFollows() + 1);
                    ToastUtil.showToast(AppInfo.mContext, "追剧成功");
                }
                adapter.updateUI();
            }

            @Override
            public void onFail(int codeId, String msg) {
                ToastUtil.showToast(AppInfo.mContext, msg);
            }

            @Override
            public void onError(int codeId, String msg) {
                ToastUtil.showToast(AppInfo.mContext, msg);
            }
        };
        FormBody.Builder requestBody = new FormBody.Builder();
        // Only a flag of exactly 0 follows directly; any other value takes the unfollow path,
        // which sends the id under the array-style key "id[0]".
        if (videoModel.getIs_follow() == 0) {
            requestBody.add("id", videoModel.getId() + "");
            FormBody body = requestBody.build();
            OkHttpManager.getInstance().doPost(HttpApi.THEATER_FOLLOW, 30006, body, AppInfo.mContext, responseCallBack);
        } else {
            requestBody.add("id[0]", videoModel.getId() + "");
            FormBody body = requestBody.build();
            FollowDialog followDialog = new FollowDialog(AppInfo.mContext);
            // The unfollow request is sent only from the dialog's agree callback; cancel dismisses
            // the dialog without any request.
            followDialog.setAgreeListener(new FollowDialog.NormalDialogListener() {
                @Override
                public void agree() {
                    OkHttpManager.getInstance().doPost(HttpApi.THEATER_UNFOLLOW, 30007, body, AppInfo.mContext, responseCallBack);
                    followDialog.dismiss();
                }

                @Override
                public void cancel() {
                    followDialog.dismiss();
                }
            });
        }
    }

    /**
     * Posts the show id, the episode sequence and the cmp value; a successful body goes to
     * unLockVideo, which needs videoModel loaded. A failure reported through onFail is ignored,
     * while onError shows its message as a toast.
     */
    @Override
    public void unlockVideo(String id, int sequence, String cmp) {
        FormBody.Builder requestBody = new FormBody.Builder()
                .add("vid", id + "").add("sequence", sequence + "").add("cmp", cmp);
        FormBody body = requestBody.build();
        OkHttpManager.getInstance().doPost(HttpApi.POST_UNLOCK_VIDEO_EPISODE, 30014, body, AppInfo.mContext, new ResponseCallBack() {
            @Override
            public void onSucceed(String msg, int flag) {
                unLockVideo(msg);
            }

            @Override
            public void onFail(int codeId, String msg) {}

            @Override
            public void onError(int codeId, String msg) {
                ToastUtil.showToast(AppInfo.mContext,msg);
            }
        });
    }



    @Override
    public void saveVideoTrace(VideoConfig videoConfig2) {
        //检测观看时长，未达到3秒返回
        long time = System.currentTimeMillis() - playStartTime;
        Timber.d("play :time " + time);
        if (time < 3000) {
            Timber.d("保存浏览记录 :停留时长 time = %s  不够三秒",time);
            return;
        }
        //检测目标视频数据
        if (videoModel == null) {
            Timber.d("保存浏览记录 :videoModel  == null");
            return;
        }
        // The timer resets here, before the episode and position checks, so a call that then
        // returns early still starts a new three-second window.
        playStartTime = System.currentTimeMillis();
        // The episode is looked up by its sequence number; none is found if no episode matches.
        VideoEpisode videoEpisode = null;
        for (VideoEpisode episode : videoModel.getVideo_episode()) {
            if (episode.getSequence() == videoConfig.getCurrentSequence()) {
                videoEpisode = episode;
                break;
            }
        }
        if (videoEpisode == null) {
            return;
        }
        float currentTime = videoEpisode.getCurrentTime();

        Timber.d("httpSetVideoTrace id = %d currentTime = %f",videoConfig.getId(), currentTime );

        // Positions under three seconds are saved neither locally nor remotely; a position of 2.5
        // returns here, while 3.0 continues.
        if (currentTime < 3) {
            return;
        }
        videoConfig.setCurrentSequence(videoConfig.getCurrentSequence());
        videoConfig.setCurrentTime(currentTime);
        videoConfig.setType(0);
        if ( videoModel != null) {
            videoConfig.setUrl(videoModel.getCover());
            videoConfig.setTitle(videoModel.getTitle());
        } else {
            videoConfig.setUrl(videoModel.getCover());
            videoConfig.setTitle(videoModel.getTitle());
        }
        // The config is stored as JSON under Constants.LASTPLAY followed by the signed-in user's
        // sn, so each user keeps one last-played entry that every save overwrites.
        PreferenceUtils.setPrefString(BaseApplication.getContext(), Constants.LASTPLAY + AppModel.getInstance().getUserInfoData().getSn(),JSON.toJSONString(videoConfig));
        // The server gets the show id, the episode sequence and the position as point; the local
        // save above stands whether or not this request succeeds.
        FormBody.Builder requestBody = new FormBody.Builder()
                .add("id", videoModel.getId() + "")
                .add("sequence", videoConfig.getCurrentSequence() + "")
                .add("point", currentTime + "");
        FormBody body = requestBody.build();
        OkHttpManager.getInstance().doPost(HttpApi.DETAIL_SET_VIDEO_TRACE, 30009, body, AppInfo.mContext, new ResponseCallBack() {
            @Override
            public void onSucceed(String msg, int flag) {
                Timber.d("保存播放记录成功");
            }
            @Override
            public void onFail(int codeId, String msg) {
                view.showError(codeId,msg);
            }
            @Override
            public void onError(int codeId, String msg) {
                view.showError(codeId,msg);
            }
        });
    }



    /**
     * Copies fresh fd and sd play URLs and auth keys onto the videoModel episodes with matching
     * ids and returns only the episodes that had a match, in videoModel's order. If the update
     * repeats an id, the last entry wins. Example: model episodes with ids 1, 2 and 3 and an
     * update for ids 3 and 1 give a list of episodes 1 and 3, the same objects held in videoModel,
     * now carrying the new URLs.
     */
    private List<VideoEpisode> mergeData(List<VideoEpisode> updateVideoEpisodeList){
        List<VideoEpisode> videoEpisodeList = new ArrayList<>();
        Map<Long, VideoEpisode> videoEpisodeMap = new HashMap<>();
        for (VideoEpisode updateEpisode : updateVideoEpisodeList) {
            // Map keys are autoboxed Longs, so ids match by value.
            videoEpisodeMap.put(updateEpisode.getId(),updateEpisode);
        }
        List<VideoEpisode> videoEpisodes = videoModel.getVideo_episode();
        for (VideoEpisode videoEpisode : videoEpisodes) {
            VideoEpisode updateEpisode = videoEpisodeMap.get(videoEpisode.getId());
            if (updateEpisode != null){
                Timber.d("mergeData: id1 = " + videoEpisode.getId() + "  id2 = " + updateEpisode.getId() + "  sequence = " + videoEpisode.getSequence());
                videoEpisode.setPlayurls_fd(updateEpisode.getPlayurls_fd());
                videoEpisode.setFd_auth_key(updateEpisode.getFd_auth_key());
                videoEpisode.setPlayurls_sd(updateEpisode.getPlayurls_sd());
                videoEpisode.setSd_auth_key(updateEpisode.getSd_auth_key());
                videoEpisodeList.add(videoEpisode);
            }
        }
        return videoEpisodeList;
    }



    /**
     * Expects a JSON array of unlocked sequence numbers, given as numeric strings or numbers;
     * other element types are skipped, and a string that is not an integer makes Integer.parseInt
     * throw. Only the presence of a key in unlockMap matters. Each videoModel episode whose
     * sequence is listed gets access 1, the rest keep their access, and the full list goes to the
     * view; for example ["3", 4] unlocks sequences 3 and 4.
     */
    private void unLockVideo(String msg) {
        List<Object> objs = JSON.parseArray(msg, Object.class);
        List<Integer> objList = new ArrayList<>();
        for (Object obj : objs) {
            if (obj instanceof String) {
                objList.add(Integer.parseInt(((String) obj)));
            } else if (obj instanceof Number) {
                objList.add(((Number) obj).intValue());
            }
        }
        Map<Integer, Integer> unlockMap = new HashMap<>();
        for (int i = 0; i < objList.size(); i++) {
            unlockMap.put(objList.get(i), i);
        }
        List<VideoEpisode> videoEpisodes = videoModel.getVideo_episode();
        for (VideoEpisode videoEpisode : videoEpisodes) {
            int sequence = videoEpisode.getSequence();
            Integer integer = unlockMap.get(sequence);
            if (integer != null) {
                Timber.d("unLockVideo: sequence = " + sequence);
                videoEpisode.setAccess(1);
            }
        }
        view.unlockVideo(videoEpisodes);
        Timber.d("unLockVideo: 合并完成");
    }

    /**
     * Created on the first openVip call and reused after that, so each VIP list load refills and
     * shows the same dialog again.
     */
    PayDialog payDialog;
    @Override
    public void openVip(int type) {
        if (payDialog == null) {
            payDialog = new PayDialog(AppInfo.mContext);
        }
        OkHttpManager.getInstance().doGet(HttpApi.GET_VIP_LIST, 10026, "", AppInfo.mContext, new ResponseCallBack() {
            @Override
            public void onSucceed(String result, int codeId) {
                // The plans sit in the "vip" field of the response object, which is read as a
                // string and then parsed as a JSON array of VIPMenuData.
                JSONObject obj = JSONObject.parseObject(result);
                String value = obj.getString("vip");
                List<VIPMenuData> vipMenuDatas = JSONArray.parseArray(value, VIPMenuData.class);
                payDialog.setData(vipMenuDatas,view.getActivityContext());
                payDialog.show();
            }
            @Override
            public void onFail(int codeId, String msg) {
                view.showError(codeId,msg);
                Timber.d("onFail codeId = " + codeId + "   message = " + msg);
            }
            @Override
            public void onError(int codeId, String msg) {
                view.showError(codeId,msg);
                Timber.d("onError codeId = " + codeId + "   message = " + msg);
            }
        });
    }

}
