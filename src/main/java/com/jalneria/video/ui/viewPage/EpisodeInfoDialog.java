/*
 * Shows one video in a full-height bottom sheet with two tabs: a details tab (cover, title, tags,
 * description, follow button and a recommendation list) and an episode tab (a ViewPager2 of
 * episode grids, 30 per page, kept in step with a page selector). Callers pass the video with
 * setData, and may set the start tab with showType and the checked episode with setLastPosition,
 * before the dialog is shown. onViewCreated builds the adapters, requests recommendations and
 * fills the views; onStart then sizes the sheet and clicks the chosen tab. Network replies come
 * back through onSucceed, keyed by request code, and episode taps and follow changes go to the
 * caller through OnEpisodeClickListener.
 */
package com.jalneria.video.ui.viewPage;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jalneria.video.R;
import com.jalneria.video.adapter.RecommendVideoAdapter;
import com.example.api_common.mode.VideoEpisode;
import com.example.api_common.mode.VideoModel;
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

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import timber.log.Timber;

public class EpisodeInfoDialog extends BottomSheetDialogFragment implements ResponseCallBack {
    /**
     * Set in onStart once the sheet container is found; the tab click listeners from upLayout
     * drive it, so a tab must not be clicked before onStart has run.
     */
    private BottomSheetBehavior<FrameLayout> behavior;
    private FrameLayout bottomSheet;
    private TextView tv_follow_f;
    private TextView tv_episode1_f;
    private TextView tv_episode2_f;
    private TextView tv_episode_info;
    private TextView tv_title_d;
    private TextView tv_type_d;
    private TextView tv_free_d;
    private ImageView iv_cover_d;
    private LinearLayout reLayout_episode_info;
    private LinearLayout reLayout_episode_sum;
    private RecyclerView layout_episode_sum_f;
    private RecyclerView recyclerView_info;
    /**
     * Episode list taken from the model in setData and handed to the grid adapter in upData.
     */
    private List<VideoEpisode> videoEpisodes;
    private ViewPager2 viewPager2;
    private EpisodeGridPagerAdapter episodeAdapter;
    private EpisodeSelectAdapter episodeSelectAdapter;
    private View view;
    private Context mContext;
    /**
     * Absolute index of the checked episode across all pages, or -1 for none; -1 / 30 is 0 in
     * Java, so with nothing checked the first page is shown.
     */
    private int lastPosition = -1;
    private VideoModel videoModel;
    /**
     * 1 opens the details tab in onStart; any other value opens the episode tab.
     */
    private int type = 1;
    int totalScrollY = 0;
    RecommendVideoAdapter recommendAdapter;

    public static EpisodeInfoDialog newInstance() {
        EpisodeInfoDialog fragment = new EpisodeInfoDialog();
        return fragment;
    }
    /**
     * The framework recreates fragments through a public no-argument constructor, so state is
     * passed in through the setters instead.
     */
    public EpisodeInfoDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.bottom_sheet_video_select_episode, container, false);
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
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme);
    }

    @Override
    public void onStart() {
        super.onStart();
        Timber.d("onStart: " + type);
        // getDialog is the BottomSheetDialog built by BottomSheetDialogFragment; the sheet
        // container is looked up through its delegate so its height and behavior can be changed.
        bottomSheet = ((BottomSheetDialog) getDialog()).getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet == null) {
            // Without the container there is no behavior, and the tab listeners would have nothing
            // to act on, so the initial tab click is skipped too.
            return;
        }
        behavior = BottomSheetBehavior.from(bottomSheet);
        int height = SystemTools.getHeight(getContext());
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        if (layoutParams != null) {
            // Makes the sheet as tall as the value from SystemTools.getHeight, so the expanded
            // details tab fills that height.
            layoutParams.height = height;
            bottomSheet.setLayoutParams(layoutParams);
        }
        // performClick runs the listeners set in upLayout, which onViewCreated installed before
        // onStart, so the chosen tab sets both the visible panel and the sheet state.
        if (type == 1) {
            tv_episode1_f.performClick();
        } else {
            tv_episode2_f.performClick();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = view.getContext();
        Timber.d("onCreateView: " + type);
        episodeSelectAdapter = new EpisodeSelectAdapter();
        episodeSelectAdapter.setType(1);
        layout_episode_sum_f.setAdapter(episodeSelectAdapter);
        episodeAdapter = new EpisodeGridPagerAdapter();
        episodeAdapter.setCheckedPosition(lastPosition);
        viewPager2.setAdapter(episodeAdapter);
        // The adapter gets the current list, but the click handler below reads the recommendList
        // field at click time, so it also sees the list that replaces it in onSucceed.
        recommendAdapter = new RecommendVideoAdapter(mContext, recommendList);
        recommendAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PlayletModel playletModel = recommendList.get(position);
                Timber.d("onItemClick: playletModel = " + playletModel.getId());
                SystemTools.jumpPlayerVideo(getActivity(), playletModel);
                dismiss();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView_info.setLayoutManager(linearLayoutManager);
        recyclerView_info.setAdapter(recommendAdapter);
        episodeAdapter.setOnVideoClickListener((view2, video, position) -> {
            // Turns the page-relative grid position into an absolute episode index: a tap on
            // position 5 of page 2 gives 2 * 30 + 5 = 65.
            lastPosition = viewPager2.getCurrentItem() * 30 + position;
            episodeAdapter.setCheckedPosition(lastPosition);
            // The tap is reported with the name "sequence" and the tapped episode; onSucceed uses
            // "follow" for follow changes on the same listener.
            onEpisodeClickListener.onClick(view2, lastPosition, "sequence", video);
        });

        if (videoModel != null) {
            // Recommendations load only when setData ran before the view was created; the reply
            // lands in onSucceed under request code 30008.
            httpGetRecommendList(videoModel.getId() + "");
        }
        upData();
        upLayout();
    }

    /**
     * Installs the two tab handlers; it runs again after recommendations arrive so the handlers
     * are set against the current views.
     */
    private void upLayout() {
        int height = SystemTools.getHeight(getContext());
        tv_episode1_f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reLayout_episode_info.setVisibility(View.VISIBLE);
                reLayout_episode_sum.setVisibility(View.GONE);
                tv_episode1_f.setAlpha(1f);
                tv_episode2_f.setAlpha(0.5f);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                // The details tab opens the sheet fully and sets the peek height to the full
                // height.
                behavior.setPeekHeight(height);
            }
        });
        tv_episode2_f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reLayout_episode_info.setVisibility(View.GONE);
                reLayout_episode_sum.setVisibility(View.VISIBLE);
                tv_episode1_f.setAlpha(0.5f);
                tv_episode2_f.setAlpha(1f);
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                // Integer division happens first: for a height of 2000, 2000 / 3 = 666, times 2
                // gives 1332, slightly under two thirds.
                behavior.setPeekHeight(height / 3 * 2);
            }
        });
    }

    private void httpGetRecommendList(String theaterId) {
        // GET with the id as a query string; 30008 is the code onSucceed uses to send the reply to
        // the recommendation list.
        OkHttpManager.getInstance().doGet(HttpApi.DETAIL_RECOMMEND, 30008,"id=" + theaterId,getActivity(),this);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    List<PlayletModel> recommendList = new ArrayList<>();

    /**
     * Must be called before the view is created for onViewCreated to fill the views and request
     * recommendations; otherwise upData has to be called again afterwards.
     */
    public void setData(VideoModel theater) {
        this.videoModel = theater;
        videoEpisodes = theater.getVideo_episode();
    }

    /**
     * Moves selection to an absolute episode index; 65 / 30 = 2 selects page 2. It uses the
     * adapters, so it only works after onViewCreated has created them.
     */
    public void upDataSelect(int videoEpisode) {
        lastPosition = videoEpisode;
        int page = lastPosition / 30;
        episodeSelectAdapter.setSelectPosition(page);
        episodeAdapter.setCheckedPosition(lastPosition);
        viewPager2.setCurrentItem(page);
    }

    /**
     * Joins the tags with a space after each one, so ["a","b"] gives "a b "; a null model or null
     * or empty tag list gives "".
     */
    private String getTags(VideoModel movie) {
        if (movie == null) {
            return "";
        }
        List<String> tags = movie.getTags();
        if (tags == null || tags.isEmpty()) {
            return "";
        }
        StringBuilder typeList = new StringBuilder();
        for (String t : tags) {
            typeList.append(t).append(" ");
        }
        return typeList.toString();
    }

    /**
     * Refreshes the details and episode views from videoModel; the episode grid is refreshed even
     * when no model is set.
     */
    public void upData() {
        if (episodeAdapter != null) {
            episodeAdapter.notifyDataSetChanged();
        }
        if (videoModel != null) {
            GlideUtils.loadImage(mContext, videoModel.getCover(), iv_cover_d, 4);
            tv_title_d.setText(videoModel.getTitle());
            tv_episode_info.setText(videoModel.getDescription());
            String tag = getTags(videoModel);
            // The literal text "null" is shown as an empty string.
            tv_type_d.setText(tag.equals("null") ? "" : tag);
            // A built-in label is shown when the model gives no sale text.
            tv_free_d.setText(TextUtils.isEmpty(videoModel.getSale_type_show()) ? "限时免费" : videoModel.getSale_type_show());
            List<VideoEpisode> serialList = videoModel.getVideo_episode();
            // The grid takes the full episode list, while the page selector below gets only its
            // size and works out its pages from that.
            episodeAdapter.setData(videoEpisodes);

            episodeSelectAdapter.setData(serialList.size());
            // Picking a page in the selector turns the pager, and the page callback below moves
            // the selector back when the pager is swiped.
            episodeSelectAdapter.setOnTextSelectListener((position, text) -> viewPager2.setCurrentItem(position));

            viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position)
                {
                    episodeSelectAdapter.setSelectPosition(position);
                }
            });
            // 设置默认选中位置
            int currentPage = lastPosition / 30;
            episodeSelectAdapter.setSelectPosition(currentPage);
            // Posted so the page change runs after the pager has laid out with its new data;
            // setting it at once can be ignored while the adapter has no pages yet.
            viewPager2.post(() -> viewPager2.setCurrentItem(currentPage, true));
            updateFollowState(videoModel.getIs_follow());
            tv_follow_f.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoModel != null) {
                        // The current follow flag is read at click time, so the same button
                        // follows or unfollows depending on the last confirmed state.
                        httpIsFollow(videoModel.getIs_follow(), videoModel.getId() + "");
                    }
                }
            });
        }
    }

    /**
     * A flag of 0 sends the follow request straight away with the form field "id"; any other value
     * prepares an unfollow request with the field "id[0]", which is sent only when the
     * FollowDialog reports agree.
     */
    private void httpIsFollow(int isFollow, String theaterId) {
        if (isFollow == 0) {
            RequestBody requestBody = new FormBody.Builder().add("id", theaterId).build();
            OkHttpManager.getInstance().doPost(HttpApi.THEATER_FOLLOW, 30006, requestBody, getActivity(), this);
        } else {
            FormBody requestBody2 = new FormBody.Builder()
                    .add("id[0]", theaterId)
                    .build();
            FollowDialog followDialog = new FollowDialog(mContext);
            // Inside the anonymous listener, this would be the listener itself, so the fragment is
            // captured here as the callback for the unfollow reply.
            ResponseCallBack callBack = this;
            followDialog.setAgreeListener(new FollowDialog.NormalDialogListener() {
                @Override
                public void agree() {
                    OkHttpManager.getInstance().doPost(HttpApi.THEATER_UNFOLLOW, 30007, requestBody2, getActivity(), callBack);
                    followDialog.dismiss();
                }

                @Override
                public void cancel() {
                    followDialog.dismiss();
                }
            });
        }
    }

    @Override
    public void onSucceed(String data, int requestCode) {
        switch (requestCode) {
            case 30006:
                // Follow succeeded: the model and button switch to followed, and the caller gets a
                // "follow" event with the current episode index and null view and value.
                videoModel.setIs_follow(1);
                updateFollowState(1);
                if (onEpisodeClickListener != null) {
                    onEpisodeClickListener.onClick(null, lastPosition, "follow", null);
                }
                ToastUtil.showToast(mContext, "追剧成功");
                break;
            case 30007:
                videoModel.setIs_follow(0);
                updateFollowState(0);
                if (onEpisodeClickListener != null) {
                    onEpisodeClickListener.onClick(null, lastPosition, "follow", null);
                }
                ToastUtil.showToast(mContext, "取消追剧");
                break;
            case 30008:
                // The parsed list replaces the field, so later recommendation clicks index into
                // this list.
                List<PlayletModel> dataEntity = JSON.parseArray(data, PlayletModel.class);
                recommendList = dataEntity;
                if (recommendAdapter != null) {
                    recommendAdapter.setData(dataEntity);
                    upLayout();
                }
                break;
        }
    }

    /**
     * Writes the flag into the model as well as the button, so the next follow click sends the
     * opposite request.
     */
    private void updateFollowState(int isFollow) {
        videoModel.setIs_follow(isFollow);
        if (videoModel.getIs_follow() == 1) {
            tv_follow_f.setBackground(mContext.getResources().getDrawable(R.drawable.view_radius_gray_shape));
            tv_follow_f.setText("已追");
            tv_follow_f.setTextColor(Color.parseColor("#999999"));
        } else {
            tv_follow_f.setBackground(mContext.getResources().getDrawable(R.drawable.view_radius_orange13_shape));
            tv_follow_f.setText("追剧");
            tv_follow_f.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * Errors and failures change nothing, so the follow state and recommendations stay as they
     * were.
     */
    @Override
    public void onError(int requestCode, String msg) {

    }

    @Override
    public void onFail(int requestCode, String msg) {

    }

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    /**
     * Generic callback for the caller; name is "sequence" for episode taps and "follow" for follow
     * changes, and value is null for follow events.
     */
    public interface OnEpisodeClickListener<T> {
        void onClick(View view, int position, String name, T value);
    }

    private OnEpisodeClickListener<VideoEpisode> onEpisodeClickListener;

    public void setOnEpisodeClickListener(OnEpisodeClickListener<VideoEpisode> onEpisodeClickListener) {
        this.onEpisodeClickListener = onEpisodeClickListener;
    }

    /**
     * Must be called before onStart, which reads type to pick the tab that is opened.
     */
    public void showType(int type) {
        this.type = type;
    }
}
