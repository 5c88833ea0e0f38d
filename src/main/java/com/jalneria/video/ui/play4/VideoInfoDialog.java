/*
 * Shows a full-height bottom sheet with two tabs for one video: an info tab with cover, title,
 * tags, price label, expandable description and a recommended-videos list, and an episode tab that
 * pages through episodes thirty at a time. Callers create it with newInstance, then call setData,
 * showType and setLastPosition before showing it; setData only stores the model until the view
 * exists. onCreateView builds the adapters, onViewCreated fills the UI and requests
 * recommendations, and onStart sizes the sheet and opens the chosen tab. Network replies for
 * following, unfollowing and recommendations come back through onSucceed, told apart by their
 * integer tags.
 */
package com.jalneria.video.ui.play4;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
import com.example.api_common.mode.VideoEpisode;
import com.example.api_common.mode.VideoModel;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jalneria.video.R;
import com.jalneria.video.adapter.RecommendVideoAdapter;
import com.jalneria.video.bean.event.EventFollow;
import com.jalneria.video.model.PlayletModel;
import com.jalneria.video.network.HttpApi;
import com.jalneria.video.network.OkHttpManager;
import com.jalneria.video.network.ResponseCallBack;
import com.jalneria.video.sdk.glide.GlideUtils;
import com.jalneria.video.ui.adapter.EpisodeGridPagerAdapter;
import com.jalneria.video.ui.adapter.EpisodeSelectAdapter;
import com.jalneria.video.ui.dialog.FollowDialog;
import com.jalneria.video.utils.SystemTools;
import com.jalneria.video.utils.TextUtils;
import com.jalneria.video.utils.ToastUtil;
import com.jalneria.video.weight.RoundCircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Acts as its own ResponseCallBack, so every request it sends returns here and is routed by tag:
 * 30006 follow, 30007 unfollow, 30008 recommendations.
 */
public class VideoInfoDialog extends BottomSheetDialogFragment implements ResponseCallBack {

    private LinearLayout reLayout_episode_info;
    private LinearLayout reLayout_episode_sum;
    private RecyclerView layout_episode_sum_f;
    private ViewPager2 viewPager2;
    private View view;
    private EpisodeSelectAdapter episodeSelectAdapter;
    private EpisodeGridPagerAdapter episodeAdapter;
    private Context mContext;
    /**
     * Global episode index across all pages, not an index within a page; -1 means no episode is
     * highlighted.
     */
    private int lastPosition = -1;
    private TextView tv_episode_info;
    private RecyclerView recyclerView_info;
    private VideoModel videoModel;
    private RoundCircleImageView iv_cover_d;
    private TextView tv_follow_f;
    private TextView tv_title_d;
    private TextView tv_type_d;
    private TextView tv_free_d;
    private List<VideoEpisode> videoEpisodes;
    private TextView tv_episode1_f;
    private TextView tv_episode2_f;
    private FrameLayout bottomSheet;
    private BottomSheetBehavior<FrameLayout> behavior;
    /**
     * Selects the tab opened in onStart: 1 opens the info tab, and any other value opens the
     * episode tab.
     */
    private int type = 1;

    public VideoInfoDialog() {
    }

    @Override
    public void onStart() {
        super.onStart();

        Timber.d("onStart: " + type);
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        // The sheet container is looked up through the dialog delegate by the Material
        // bottom-sheet id; when it is not found, neither the sizing nor the tab selection below
        // runs.
        bottomSheet = (FrameLayout) dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            // behavior must be assigned before the performClick calls below, because both tab
            // click handlers use it.
            behavior = BottomSheetBehavior.from(bottomSheet);
            int phoneHeight = SystemTools.getHeight(getContext());
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            if (layoutParams != null) {
                // Making the sheet as tall as the screen lets the info tab expand to full height.
                layoutParams.height = phoneHeight;
                bottomSheet.setLayoutParams(layoutParams);
            }

            // The tab is reapplied on every onStart, so the dialog returns to the tab last
            // requested through showType.
            if (type == 1) {
                tv_episode1_f.performClick();
            } else {
                tv_episode2_f.performClick();
            }
        }
    }

    public static VideoInfoDialog newInstance() {
        return new VideoInfoDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme);
        view = inflater.inflate(R.layout.bottom_sheet_video_info, container, false);
        mContext = getActivity();
        initView();
        initVoidInfo();
        listenerEvent();
        return view;
    }

    private void initView() {
        recyclerView_info = view.findViewById(R.id.recyclerView_info);
        reLayout_episode_info = view.findViewById(R.id.reLayout_episode_info);
        reLayout_episode_sum = view.findViewById(R.id.reLayout_episode_sum);
        layout_episode_sum_f = view.findViewById(R.id.layout_episode_sum_f);
        viewPager2 = view.findViewById(R.id.viewPager2);
        tv_episode_info = view.findViewById(R.id.tv_episode_info);
        iv_cover_d = view.findViewById(R.id.iv_cover_d);
        tv_follow_f = view.findViewById(R.id.tv_follow_f);
        tv_title_d = view.findViewById(R.id.tv_title_d);
        tv_type_d = view.findViewById(R.id.tv_type_d);
        tv_free_d = view.findViewById(R.id.tv_free_d);
        tv_episode1_f = view.findViewById(R.id.tv_episode1_f);
        tv_episode2_f = view.findViewById(R.id.tv_episode2_f);
    }

    /**
     * The click handler reads recommendList through the field, so after onSucceed replaces the
     * list, clicks index into the new list.
     */
    RecommendVideoAdapter recommendAdapter;
    List<PlayletModel> recommendList = new ArrayList<>();

    private void initVoidInfo() {
        episodeSelectAdapter = new EpisodeSelectAdapter();
        episodeSelectAdapter.setType(1);
        layout_episode_sum_f.setAdapter(episodeSelectAdapter);

        episodeAdapter = new EpisodeGridPagerAdapter();
        // Carries a selection set by setLastPosition before the view was built into the episode
        // grid.
        episodeAdapter.setCheckedPosition(lastPosition);
        viewPager2.setAdapter(episodeAdapter);

        recommendAdapter = new RecommendVideoAdapter(mContext, recommendList);
        recommendAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is used directly as an index into recommendList; the dialog closes
                // after it starts playing the chosen video.
                PlayletModel playletModel = recommendList.get(position);
                Timber.d("onItemClick: playletModel = " + playletModel.getId());
                SystemTools.jumpPlayerVideo(getActivity(), playletModel);
                dismiss();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView_info.setLayoutManager(linearLayoutManager);
        recyclerView_info.setAdapter(recommendAdapter);

        // 每页 30 集，换算成全局集数下标
        episodeAdapter.setOnVideoClickListener((parents, episode, position) -> {
            // For example, tapping cell 5 on page 2 gives 2 * 30 + 5 = 65, and that index is
            // stored, highlighted and sent to the listener with type "sequence".
            lastPosition = viewPager2.getCurrentItem() * 30 + position;
            episodeAdapter.setCheckedPosition(lastPosition);
            onEpisodeClickListener.onClick(parents, lastPosition, "sequence", episode);
        });
    }

    private void listenerEvent() {
        // Read once when listeners are attached; both tab handlers derive their peek heights from
        // this value.
        int phoneHeight = SystemTools.getHeight(getContext());

        // Info tab: the sheet expands to full screen height and the active tab is drawn at full
        // opacity.
        tv_episode1_f.setOnClickListener(v -> {
            reLayout_episode_info.setVisibility(View.VISIBLE);
            reLayout_episode_sum.setVisibility(View.GONE);
            tv_episode1_f.setAlpha(1.0f);
            tv_episode2_f.setAlpha(0.5f);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.setPeekHeight(phoneHeight);
        });

        // Episode tab: the sheet collapses to a peek of two thirds of the screen. Integer division
        // happens first, so a height of 2400 gives 2400 / 3 * 2 = 1600, and 2401 also gives 1600.
        tv_episode2_f.setOnClickListener(v -> {
            reLayout_episode_info.setVisibility(View.GONE);
            reLayout_episode_sum.setVisibility(View.VISIBLE);
            tv_episode1_f.setAlpha(0.5f);
            tv_episode2_f.setAlpha(1.0f);
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            behavior.setPeekHeight(phoneHeight / 3 * 2);
        });

        tv_episode_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the description: an expanded view (more than three lines allowed) is cut
                // back to three lines, and any other state is expanded without limit.
                if (tv_episode_info.getMaxLines() > 3) {
                    tv_episode_info.setMaxLines(3);
                } else {
                    tv_episode_info.setMaxLines(Integer.MAX_VALUE);
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Timber.d("onCreateView: " + type);
        // The view and adapters exist by now, so the model stored by setData can be drawn here; a
        // null model leaves the view unfilled and skips the recommendation request.
        updateUIBy(videoModel);

        if (videoModel != null) {
            httpGetRecommendList("" + videoModel.getId());
        }
    }

    /**
     * Sends a GET with the query string "id=<id>"; the reply arrives in onSucceed under tag 30008.
     */
    private void httpGetRecommendList(String id) {
        OkHttpManager
                .getInstance()
                .doGet(
                        HttpApi.DETAIL_RECOMMEND,
                        30008,
                        "id=" + id,
                        getActivity(),
                        this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * The model must not be null because it is dereferenced at once. Before the view is built, the
     * method only stores the model and its episodes, and updateUIBy applies them later.
     */
    public void setData(VideoModel videoModel) {
        this.videoModel = videoModel;
        this.videoEpisodes = videoModel.getVideo_episode();

        if (viewPager2 == null || layout_episode_sum_f == null)
            return;

        //ViewPager2 显示集数
        episodeAdapter.setData(videoEpisodes);
        // The range selector receives only the episode count, not the episodes themselves.
        episodeSelectAdapter.setData(videoEpisodes.size());
    }

    /**
     * Read only in onStart, so it must be set before the dialog starts in order to take effect.
     */
    public void showType(int i) {
        type = i;
    }

    /**
     * Read in initVoidInfo and updateUIBy, so it must be set before the view is created for the
     * initial page and highlight to use it.
     */
    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    /**
     * The type string tells callers what happened: "sequence" comes with the clicked view, global
     * index and episode, while "follow" comes with a null view, a null episode and the current
     * lastPosition.
     */
    public interface OnEpisodeClickListener<T> {
        void onClick(View parents, int position, String type, T t);
    }

    private VideoInfoDialog.OnEpisodeClickListener<VideoEpisode> onEpisodeClickListener;

    /**
     * Joins the tags, each followed by one space; for example ["a", "b"] becomes "a b ". A null
     * model or an empty or null tag list gives "".
     */
    private String getTags(VideoModel videoModel) {
        if (videoModel == null)
            return "";
        List<String> tags = videoModel.getTags();
        if (tags == null || tags.isEmpty())
            return "";

        StringBuilder builder = new StringBuilder();
        for (String tag : tags) {
            builder.append(tag).append(" ");
        }
        return builder.toString();
    }

    public void updateUIBy(VideoModel videoModel) {
        if (videoModel == null) {
            return;
        }

        if (episodeAdapter != null) {
            episodeAdapter.notifyDataSetChanged();
        }
        // 封面
        GlideUtils.loadImage(mContext, videoModel.getCover(), iv_cover_d, 4);
        // 标题
        tv_title_d.setText(videoModel.getTitle());
        // 简介
        tv_episode_info.setText("     " + videoModel.getDescription());
        // 标签
        String tags = getTags(videoModel);
        tv_type_d.setText(tags.equals("null") ? "" : tags);
        // 费用
        tv_free_d.setText(TextUtils.isEmpty(videoModel.getSale_type_show()) ? "\u9650\u65f6\u514d\u8d39" : videoModel.getSale_type_show());
        // 集数
        episodeAdapter.setData(videoEpisodes);
        episodeSelectAdapter.setData(videoEpisodes.size());
        // The range selector and the pager are kept in sync in both directions: tapping a range
        // moves the pager, and swiping the pager highlights the matching range.
        episodeSelectAdapter.setOnTextSelectListener((position, title) -> {
            viewPager2.setCurrentItem(position);
        });
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                episodeSelectAdapter.setSelectPosition(position);
            }
        });
        // Maps the global index to its page, e.g. 65 / 30 = 2. Java integer division truncates
        // toward zero, so the default -1 gives page 0.
        int currentItem = lastPosition / 30;
        episodeSelectAdapter.setSelectPosition(currentItem);
        // The page change is posted so that it runs after the pager has processed the data just
        // set, rather than in the same pass.
        viewPager2.post(() -> {
            viewPager2.setCurrentItem(currentItem, true);
        });
        // 是否追剧
        updateFollowState(videoModel.getIs_follow());
        tv_follow_f.setOnClickListener(v -> {
            if (videoModel != null) {
                // Reads is_follow at click time; onSucceed updates the model, so the button
                // alternates between the follow and unfollow paths.
                httpIsFollow(videoModel.getIs_follow(), videoModel.getId() + "");
            }
        });
    }

    private void httpIsFollow(int is_follow, String id) {
        // Following posts immediately, while unfollowing first asks for confirmation in a
        // FollowDialog.
        if (is_follow == 0) {
            // 追剧
            FormBody body = new FormBody.Builder().add("id", id).build();
            OkHttpManager
                    .getInstance()
                    .doPost(
                            HttpApi.THEATER_FOLLOW,
                            30006,
                            body,
                            getActivity(),
                            this);
        } else {
            // 不追剧
            RequestBody unfollowBody = new FormBody.Builder().add("id[0]", id).build();
            FollowDialog followDialog = new FollowDialog(mContext);
            // Captured because "this" inside the anonymous listener would refer to the listener
            // rather than to the dialog fragment.
            ResponseCallBack callBack = this;
            followDialog.setAgreeListener(new FollowDialog.NormalDialogListener() {
                @Override
                public void agree() {
                    OkHttpManager
                            .getInstance()
                            .doPost(
                                    HttpApi.THEATER_UNFOLLOW,
                                    30007,
                                    unfollowBody,
                                    getActivity(),
                                    callBack);
                    // The confirmation closes as soon as the request is sent, without waiting for
                    // the reply.
                    followDialog.dismiss();
                }

                @Override
                public void cancel() {
                    followDialog.dismiss();
                }
            });
            followDialog.show();
        }
    }

    // 追剧监听
    public void setOnEpisodeClickListener(OnEpisodeClickListener<VideoEpisode> onEpisodeClickListener) {
        // The same listener gets both episode taps ("sequence") and follow changes ("follow").
        this.onEpisodeClickListener = onEpisodeClickListener;
    }

    @Override
    public void onSucceed(String body, int tag) {
        switch (tag) {
            case 30006:
                // 追剧
                videoModel.setIs_follow(1);
                updateFollowState(1);
                if (onEpisodeClickListener != null) {
                    onEpisodeClickListener.onClick(null, lastPosition, "follow", null);
                }
                ToastUtil.showToast(mContext, "\u8ffd\u5267\u6210\u529f");
                break;
            case 30007:
                // 不追剧
                videoModel.setIs_follow(0);
                updateFollowState(0);
                if (onEpisodeClickListener != null) {
                    onEpisodeClickListener.onClick(null, lastPosition, "follow", null);
                }
                ToastUtil.showToast(mContext, "\u53d6\u6d88\u8ffd\u5267");

                break;
            case 30008:
                // The body is parsed as a JSON array of PlayletModel. The field and the adapter
                // both receive the new list, which keeps click positions and displayed rows
                // aligned.
                List<PlayletModel> playletModels = JSON.parseArray(body, PlayletModel.class);
                recommendList = playletModels;
                if (recommendAdapter != null) {
                    recommendAdapter.setData(playletModels);
                    recommendAdapter.notifyDataSetChanged();
                }

                break;
        }
    }

    private void updateFollowState(int is_follow) {
        // Also writes the model, so callers such as updateUIBy only need to pass the value.
        videoModel.setIs_follow(is_follow);
        if (videoModel.getIs_follow() == 1) {
            tv_follow_f.setBackground(mContext.getResources().getDrawable(R.drawable.view_radius_gray_shape));
            tv_follow_f.setText("\u5df2\u8ffd");
            tv_follow_f.setTextColor(Color.parseColor("#999999"));

            // 追剧事件
            EventFollow eventFollow = new EventFollow();
            eventFollow.isFollow = true;
            eventFollow.id = videoModel.getId();
            // An EventFollow is posted on every call, including the first one from updateUIBy when
            // the dialog opens, not only when the user changes the follow state.
            EventBus.getDefault().post(eventFollow);
        } else {
            tv_follow_f.setBackground(mContext.getResources().getDrawable(R.drawable.view_radius_orange13_shape));
            tv_follow_f.setText("\u8ffd\u5267");
            tv_follow_f.setTextColor(Color.parseColor("#ffffff"));

            // 取消追剧事件
            EventFollow eventFollow = new EventFollow();
            eventFollow.isFollow = false;
            eventFollow.id = videoModel.getId();
            EventBus.getDefault().post(eventFollow);
        }
    }

    /**
     * Error and failure replies are ignored, so the follow button and the recommendation list stay
     * as they were.
     */
    @Override
    public void onError(int tag, String body) {

    }

    @Override
    public void onFail(int tag, String failedInfo) {

    }
}
