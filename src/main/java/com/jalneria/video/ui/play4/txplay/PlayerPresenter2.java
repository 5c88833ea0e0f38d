/*
 * Presenter for the vertical episode player. It holds the current VideoModel and VideoConfig,
 * sends playback-related HTTP requests through OkHttpManager, and passes results back to the
 * PlayerContract2.View or writes them straight into adapter items. setData has to run before
 * loadVideoUrls or unlockVideo responses arrive, because mergeData and unLockVideo read
 * videoModel's episode list and change those same VideoEpisode objects in place. The like and
 * follow toggles read the item's current flag to pick the endpoint, then flip the flag and counter
 * only on success. Play history is saved only when at least three seconds have passed since
 * playStartTime.
 */
package com.jalneria.video.ui.play4.txplay;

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

public class PlayerPresenter2 implements PlayerContract2.Presenter {

    private PlayerContract2.View view;
    private VideoModel videoModel;
    /**
     * Starts as an empty config so onPageSelected can record a sequence before setData runs.
     * setData then replaces it with the caller's instance, which this class changes from then on.
     */
    private VideoConfig videoConfig=new VideoConfig();

    //http 请求controller
    private OkHttpManager httpManager;

    //购买vip 弹窗
    PayDialog payDialog;

    //开始播放视频时间 间隔3S 保存浏览记录
    private long playStartTime;


    public PlayerPresenter2(PlayerContract2.View view) {
        this.view = view;
        httpManager = OkHttpManager.getInstance();
    }

    @Override
    public void attachView(PlayerContract2.View view) {
        this.view=view;
    }

    @Override
    public void detachView() {
        view=null;
    }

    /**
     * Only records the sequence of the episode now on screen. saveVideoTrace later reads it as a
     * 1-based index into the episode list. A null episode leaves the config unchanged.
     */
    @Override
    public void onPageSelected(VideoEpisode data) {
        if (data == null) return;
        videoConfig.setCurrentSequence(data.getSequence());

    }

    @Override
    public void setData(VideoModel data, VideoConfig videoConfig) {
        this.videoConfig = videoConfig;
        this.videoModel = data;
    }

    /**
     * Fetches play URLs for the episodes of vid and merges them into videoModel's episodes. It
     * then hands the merged list to the view along with the sequence the caller asked for, which
     * is not sent in the request. Fail and error both go to view.showError.
     */
    @Override
    public void loadVideoUrls(int sequence,long vid) {

        httpManager.doGet(HttpApi.THEATER_DETAILS_EPISODE, 30003, "id="+vid, view.getActivityContext(), new ResponseCallBack() {
            @Override
            public void onSucceed(String response, int codeId) {
                // The response body is parsed as a JSON array of episodes.
                List<VideoEpisode> d = JSON.parseArray(response, VideoEpisode.class);
                List<VideoEpisode> list = mergeData(d);
                view.loadVideoUrls(list,sequence);

            }

            @Override
            public void onFail(int codeId, String message) {
                view.showError(codeId, message);
            }

            @Override
            public void onError(int codeId, String message) {
                view.showError(codeId, message);
            }
        });
    }

    /**
     * The endpoint is chosen from the episode's current is_like. A value of 1 means already liked,
     * so the unlike URL is posted; any other value posts like. isLike is captured before the
     * request so the success branch reverses exactly what was sent. For example, is_like 1 with
     * likes 10 becomes 0 and 9. Failures are only logged, and the item stays as it was.
     */
    @Override
    public void handleLike(VideoEpisode data, int position, VideoTxPlayAdapter adapter) {

        FormBody body = new FormBody.Builder()
                .add("id", "" + data.getVid())
                .add("sequence", "" + data.getSequence())
                .build();
        String url = HttpApi.THEATER_LIKE;
        int code = 30005;
        int isLike = data.getIs_like();
        if (isLike == 1) {
            url = HttpApi.THEATER_UNLIKE;
            code = 30004;
        }
        OkHttpManager.getInstance().doPost(url, code, body, AppInfo.mContext, new ResponseCallBack() {
            @Override
            public void onSucceed(String response, int codeId) {
                if (isLike == 1) {
                    ToastUtil.showToast(AppInfo.mContext, "取消点赞");
                    data.setIs_like(0);
                    data.setLikes(data.getLikes() - 1);
                } else {
                    ToastUtil.showToast(AppInfo.mContext, "点赞成功");
                    data.setIs_like(1);
                    data.setLikes(data.getLikes() + 1);
                }
                // Passes the "like" payload so the adapter can update just that part of the item
                // instead of rebinding it.
                adapter.notifyItemChanged(position,"like");
            }

            @Override
            public void onFail(int codeId, String message) {
                Timber.e("onFail codeId = %s   message = %s", codeId, message);
            }

            @Override
            public void onError(int codeId, String message) {
                Timber.e("onError codeId = %s   message = %s", codeId, message);
            }
        });
    }

    /**
     * Follow is posted directly, while unfollow is posted only from the FollowDialog's agree
     * callback. The shared callback reads is_follow again when the request succeeds, so it flips
     * whatever state the model holds at that moment. For example, is_follow 1 with follows 5
     * becomes 0 and 4. Fail and error show the server message as a toast.
     */
    @Override
    public void handleFollow(VideoModel data, int position, VideoTxPlayAdapter adapter) {
        FormBody.Builder builder = new FormBody.Builder();

        ResponseCallBack responseCallBack = new ResponseCallBack() {
            @Override
            public void onSucceed(String response, int codeId) {

                if (data.getIs_follow() == 1) {
                    data.setIs_follow(0);
                    data.setFollows(data.getFollows() - 1);
                    ToastUtil.showToast(AppInfo.mContext, "已取消追剧");
                } else {
                    data.setIs_follow(1);
                    data.setFollows(data.getFollows() + 1);
                    ToastUtil.showToast(AppInfo.mContext, "追剧成功");
                }
                adapter.updateUI();
            }

            @Override
            public void onFail(int codeId, String message) {
                ToastUtil.showToast(AppInfo.mContext, message);
            }

            @Override
            public void onError(int codeId, String message) {
                ToastUtil.showToast(AppInfo.mContext, message);
            }
        };
        if (data.getIs_follow() == 0) {
            builder.add("id", "" + data.getId());
            FormBody body = builder.build();
            OkHttpManager.getInstance().doPost(HttpApi.THEATER_FOLLOW, 30006, body, AppInfo.mContext, responseCallBack);
        } else {
            // The unfollow endpoint takes the id as the indexed field id[0], unlike the plain id
            // field sent for follow.
            builder.add("id[0]", "" + data.getId());
            FormBody build = builder.build();
            FollowDialog followDialog = new FollowDialog(view.getActivityContext());

            followDialog.setAgreeListener(new FollowDialog.NormalDialogListener() {
                @Override
                public void agree() {
                    OkHttpManager.getInstance().doPost(HttpApi.THEATER_UNFOLLOW, 30007, build, AppInfo.mContext, responseCallBack);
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
     * Posts vid, sequence and cmp. On success the response lists the unlocked sequences, and
     * unLockVideo marks those episodes as accessible. Fail does nothing, while error shows a
     * toast.
     */
    @Override
    public void unlockVideo(String vid, int sequence, String cmp) {

        FormBody body = new FormBody.Builder()
                .add("vid", "" + vid)
                .add("sequence", "" + sequence)
                .add("cmp", cmp)
                .build();

        OkHttpManager.getInstance().doPost(HttpApi.POST_UNLOCK_VIDEO_EPISODE, 30014, body, AppInfo.mContext, new ResponseCallBack() {
            @Override
            public void onSucceed(String response, int codeId) {
                unLockVideo(response);

            }

            @Override
            public void onFail(int codeId, String message) {

            }

            @Override
            public void onError(int codeId, String message) {
                ToastUtil.showToast(AppInfo.mContext,message);

            }
        });
    }

    /**
     * Works on this.videoConfig, not on its parameter. It returns early if under three seconds
     * have passed or before setData has supplied a model. Otherwise it restarts the timer, fills
     * the config from videoModel, stores it as JSON under LASTPLAY plus the user's sn, and posts
     * the trace with point fixed at "0".
     */
    @Override
    public void saveVideoTrace(VideoConfig videoConfig) {
        long time = System.currentTimeMillis() - playStartTime;
        Timber.d("play :time %s", time);
        if (time < 3 * 1000) {
            Timber.d("保存浏览记录 :停留时长 time = %s  不够三秒", time);
            return;
        }
        if (videoModel == null) {
            Timber.d("保存浏览记录 :videoModel  == null");
            return;
        }
        // Because the timer restarts before the episode lookup, an early return below still opens
        // a new three-second window.
        playStartTime = System.currentTimeMillis();
        // Sequence is 1-based, so sequence 3 reads index 2. Per the List contract, a sequence of 0
        // or one past the list size throws IndexOutOfBoundsException rather than returning null.
        VideoEpisode videoEpisode = videoModel.getVideo_episode().get(this.videoConfig.getCurrentSequence() - 1);
        if (videoEpisode == null) return;
        this.videoConfig.setCurrentSequence(this.videoConfig.getCurrentSequence());
        this.videoConfig.setType(0);
        this.videoConfig.setId(videoModel.getId());
        if (videoModel != null) {
            this.videoConfig.setUrl(videoModel.getCover());
            this.videoConfig.setTitle(videoModel.getTitle());
        } else {
            this.videoConfig.setUrl(videoModel.getCover());
            this.videoConfig.setTitle(videoModel.getTitle());
        }
        // The key includes the user's sn, so each account keeps its own last-played record. It is
        // written before the request, whatever the server later answers.
        PreferenceUtils.setPrefString(BaseApplication.getContext(), Constants.LASTPLAY + AppModel.getInstance().getUserInfoData().getSn(), JSON.toJSONString(this.videoConfig));
        FormBody body = new FormBody.Builder().add("id", "" + videoModel.getId()).add("sequence", "" + this.videoConfig.getCurrentSequence()).add("point", "0").build();
        OkHttpManager.getInstance().doPost(HttpApi.DETAIL_SET_VIDEO_TRACE, 30009, body, AppInfo.mContext, new ResponseCallBack() {
            @Override
            public void onSucceed(String response, int codeId) {
                Timber.d("保存播放记录成功");
            }

            @Override
            public void onFail(int codeId, String message) {
                if (view != null) {
                    view.showError(codeId,message);
                }
            }

            @Override
            public void onError(int codeId, String message) {
                if (view != null) {
                    view.showError(codeId,message);
                }
            }
        });
    }

    /**
     * Indexes the response by episode id, then walks videoModel's episodes in their own order.
     * Each model episode with a match gets the fd and sd play URLs and auth keys copied onto it.
     * The result keeps model order and drops episodes missing from the response, and a duplicate
     * id in the response keeps its last entry. The returned objects are the model's own, so the
     * model itself is updated too.
     */
    private List<VideoEpisode> mergeData(List<VideoEpisode> response) {
        List<VideoEpisode> result = new ArrayList<>();
        Map<Long, VideoEpisode> playMap = new HashMap<>();
        for (VideoEpisode videoEpisode : response) {
            playMap.put(videoEpisode.getId(), videoEpisode);

        }
        for (VideoEpisode videoEpisode : videoModel.getVideo_episode()) {
            VideoEpisode e = playMap.get(videoEpisode.getId());
            if (e != null) {
                Timber.d("mergeData: id1 = %s  id2 = %s  sequence = %s", videoEpisode.getId(), e.getId(), videoEpisode.getSequence());

                videoEpisode.setPlayurls_fd(e.getPlayurls_fd());
                videoEpisode.setFd_auth_key(e.getFd_auth_key());
                videoEpisode.setPlayurls_sd(e.getPlayurls_sd());
                videoEpisode.setSd_auth_key(e.getSd_auth_key());
                result.add(videoEpisode);
            }

        }
        return result;
    }
    /**
     * 解锁视频集数
     *
     * @param pay 解锁集数
     */
    private void unLockVideo(String pay) {
        // The response is a JSON array whose entries may be strings or numbers. Other entry types
        // are skipped, and a non-numeric string makes Integer.parseInt throw.
        List<Object> list = JSON.parseArray(pay, Object.class);
        List<Integer> ids = new ArrayList<>();
        for (Object s : list) {
            if (s instanceof String) {
                ids.add(Integer.parseInt((String) s));
            } else if (s instanceof Number) {
                ids.add(((Number) s).intValue());
            }
        }

        // 使用Map来提高查找速度
        Map<Integer, Integer> idMap = new HashMap<>();
        // Maps each unlocked sequence to its position in the response; only whether a key is
        // present is used below.
        for (int i = 0; i < ids.size(); i++) {
            idMap.put(ids.get(i), i);
        }

        // 过滤出需要更新的数据
        List<VideoEpisode> video_episode = videoModel.getVideo_episode();
        // Matching is by sequence, not by episode id. For example, a response of [2, "5"] sets
        // access 1 on the episodes with sequence 2 and 5 and leaves the rest untouched.
        for (VideoEpisode part : video_episode) {
            int sequence = part.getSequence();
            Integer index = idMap.get(sequence);//角标

            if (index != null) {
                Timber.d("unLockVideo: sequence = %s", sequence);
                part.setAccess(1);
            }
        }

        // 通知界面刷新
        view.unlockVideo(video_episode);
        Timber.d("unLockVideo: 合并完成");
    }


    /**
     * vipType is not read. The dialog is created once and then reused. Each call fetches the VIP
     * list again and shows the dialog only after the list arrives, taking the plans from the
     * response object's "vip" field.
     */
    @Override
    public void openVip(int vipType) {
        if (payDialog == null) {
            payDialog = new PayDialog(AppInfo.mContext);
        }

        OkHttpManager.getInstance().doGet(HttpApi.GET_VIP_LIST, 10026, "", AppInfo.mContext, new ResponseCallBack() {
            @Override
            public void onSucceed(String response, int codeId) {
                JSONObject res = JSONObject.parseObject(response);
                List<VIPMenuData> list = JSONArray.parseArray(res.getString("vip"), VIPMenuData.class);

                payDialog.setData(list, view.getActivityContext());
                payDialog.show();

            }

            @Override
            public void onFail(int codeId, String message) {
                view.showError(codeId, message);
                Timber.d("onFail codeId = %s   message = %s", codeId, message);
            }

            @Override
            public void onError(int codeId, String message) {
                view.showError(codeId, message);
                Timber.d("onError codeId = %s   message = %s", codeId, message);
            }
        });

    }
}
