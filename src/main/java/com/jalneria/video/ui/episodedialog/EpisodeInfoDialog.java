/*
 * Shows a bottom sheet for one video with two tabs: a details tab with cover, title, tags,
 * description, follow button and a list of recommended videos, and an episode tab with a paged
 * grid of episodes and a page selector. Callers pass the model with setData, may set the starting
 * tab and checked episode, and then show the dialog. onViewCreated builds the adapters, requests
 * recommendations and fills the views; onStart then sizes the sheet and clicks the chosen tab.
 * Results for follow, unfollow and recommendations come back to onSucceed, keyed by the request
 * code given at call time, and episode clicks and follow changes are passed to the registered
 * listener.
 */
package com.jalneria.video.ui.episodedialog;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import timber.log.Timber;

/**
 * Acts as its own ResponseCallBack, so each request it makes reports back through onSucceed,
 * onError or onFail on this instance.
 */
public class EpisodeInfoDialog extends BottomSheetDialogFragment implements ResponseCallBack {
    private View view;

    private RecyclerView recyclerView_info;
    private LinearLayout reLayout_episode_info;
    private LinearLayout reLayout_episode_sum;
    private RecyclerView layout_episode_sum_f;
    private ViewPager2 viewPager2;
    private TextView tv_episode_info;
    private RoundCircleImageView iv_cover_d;
    private TextView tv_follow_f;
    private TextView tv_title_d;
    private TextView tv_type_d;
    private TextView tv_free_d;
    private TextView tv_episode1_f;
    private TextView tv_episode2_f;

    private EpisodeSelectAdapter episodeSelectAdapter;

    private OnEpisodeClickListener<VideoEpisode> onEpisodeClickListener;
    private Context mContext;

    /**
     * Absolute index of the checked episode across all pages, with -1 meaning none; pages hold 30
     * episodes, so index 65 is slot 5 on page 2.
     */
    private int lastPosition = -1;
    private VideoModel videoModel;
    private List<VideoEpisode> videoEpisodes;
    /**
     * Tab that onStart opens: 1 opens the details tab, any other value opens the episode tab.
     */
    private int type = 1;
    private EpisodeGridPagerAdapter episodeAdapter;
    /**
     * Assigned in onStart; the tab click handlers from upLayout use it, so the tabs must not be
     * clicked before onStart.
     */
    private BottomSheetBehavior<FrameLayout> behavior;
    private FrameLayout bottomSheet;
    RecommendVideoAdapter recommendAdapter;
    int totalScrollY = 0;


    /**
     * Recommended videos; a response replaces the whole list, and item clicks look entries up in
     * it by position.
     */
    List<PlayletModel> recommendList = new ArrayList<>();

    /**
     * Callers use newInstance and setData before showing; a restored instance has no videoModel
     * and then makes no recommend request.
     */
    public EpisodeInfoDialog() {
    }

    public static EpisodeInfoDialog newInstance() {
        return new EpisodeInfoDialog();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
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
        // Set in onCreate so the theme is in place before onCreateDialog builds the dialog.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogTheme);
    }

    @Override
    public void onStart() {
        super.onStart();
        Timber.d("onStart: " + type);
        //这里设置dialog的高度为固定屏幕高度
        //获取bottomSheet
        bottomSheet = (FrameLayout) ((BottomSheetDialog) getDialog())
                .getDelegate().findViewById(com.google.android.material.R.id.design_bottom_sheet);

        // The sheet container is looked up through the Material dialog's delegate; if it is not
        // found, both sizing and tab selection are skipped.
        if (bottomSheet != null) {
            //获取behavior
            behavior = BottomSheetBehavior.from(bottomSheet);

            //获取到屏幕的高度
            int windowHeight = SystemTools.getHeight(getContext());
            //给布局设置一下高度
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            if (layoutParams != null) {
                // Fixes the sheet to the full screen height so the details tab can expand to fill
                // it.
                layoutParams.height = windowHeight;
                bottomSheet.setLayoutParams(layoutParams);
            }

            // These clicks run the handlers that upLayout set in onViewCreated, which has already
            // run by onStart; they need behavior, so they come after it is assigned above.
            if (type == 1) {
                tv_episode1_f.performClick();
            } else {
                tv_episode2_f.performClick();
            }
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
        // Applies an index stored through setLastPosition before the view existed.
        episodeAdapter.setCheckedPosition(lastPosition);
        viewPager2.setAdapter(episodeAdapter);


        recommendAdapter = new RecommendVideoAdapter(mContext, recommendList);
        recommendAdapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Indexes the current recommendList, which onSucceed keeps as the same list handed
                // to the adapter.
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


        episodeAdapter.setOnVideoClickListener((videoEpisodeList, episode, position) -> {
            // position is the slot on the visible page, so slot 5 on page 2 becomes 2 * 30 + 5 =
            // 65.
            lastPosition = viewPager2.getCurrentItem() * 30 + position;
            episodeAdapter.setCheckedPosition(lastPosition);
            onEpisodeClickListener.onClick(videoEpisodeList, lastPosition, "sequence", episode);
        });


        // With no model, no recommendations are requested and upData leaves the views unfilled.
        if (videoModel != null) {
            httpGetRecommendList(videoModel.getId() + "");
        }

        // upData fills the views and adapters; upLayout attaches the tab handlers that onStart
        // later triggers.
        upData();
        upLayout();

    }

    private void upLayout() {
        int windowHeight = SystemTools.getHeight(getContext());
        // Details tab: shows the info section, dims the other tab and expands the sheet with a
        // full-height peek.
        tv_episode1_f.setOnClickListener(view -> {
            reLayout_episode_info.setVisibility(View.VISIBLE);
            reLayout_episode_sum.setVisibility(View.GONE);
            tv_episode1_f.setAlpha(1);
            tv_episode2_f.setAlpha(0.5f);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.setPeekHeight(windowHeight);

        });
        // Episode tab: collapses the sheet to a peek of two thirds; the division runs first, so a
        // height of 2400 gives 800 * 2 = 1600, and 2401 also gives 1600.
        tv_episode2_f.setOnClickListener(view -> {

            reLayout_episode_info.setVisibility(View.GONE);
            reLayout_episode_sum.setVisibility(View.VISIBLE);
            tv_episode1_f.setAlpha(0.5f);
            tv_episode2_f.setAlpha(1);
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            behavior.setPeekHeight(windowHeight / 3 * 2);
        });
    }

    private void httpGetRecommendList(String id) {
        // The id goes in the query string; onSucceed matches code 30008 to parse the reply as a
        // recommendation list.
        OkHttpManager.getInstance().doGet(HttpApi.DETAIL_RECOMMEND, 30008, "id=" + id, getActivity(), this);
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * Expects a non-null model and must run before the view is created for onViewCreated to fill
     * the views and request recommendations.
     */
    public void setData(VideoModel videoModel) {
        this.videoModel = videoModel;
        videoEpisodes = videoModel.getVideo_episode();
    }

    /**
     * Page is index / 30, so 65 selects page 2 and checks episode 65, while -1 gives page 0
     * because integer division truncates toward zero; it uses the adapters and pager, so call it
     * only after onViewCreated.
     */
    public void upDataSelect(int lastPosition) {
        this.lastPosition = lastPosition;
        int positionData = (lastPosition / 30);
        episodeSelectAdapter.setSelectPosition(positionData);
        episodeAdapter.setCheckedPosition(this.lastPosition);
        viewPager2.setCurrentItem(positionData);
    }

    public void showType(int type) {
        this.type = type;
    }

    /**
     * Unlike upDataSelect, only stores the index; it takes effect when onViewCreated or upData
     * reads it.
     */
    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    /**
     * Puts a space after each tag, so tags A and B give "A B "; a null model, a null list or an
     * empty list gives an empty string.
     */
    private String getTags(VideoModel videoModel) {
        if (videoModel == null) {
            return "";
        }

        List<String> tags = videoModel.getTags();
        StringBuilder tagString = new StringBuilder();
        if (tags != null && !tags.isEmpty()) {
            for (String tag : tags) {
                tagString.append(tag).append(" ");
            }
            return tagString.toString();
        }

        return tagString.toString();
    }

    /**
     * Uses the views bound in onCreateView and the adapters built in onViewCreated, so with a
     * model set it must run after both.
     */
    public void upData() {
        if (episodeAdapter != null) {
            episodeAdapter.notifyDataSetChanged();
        }
        if (videoModel != null) {
            GlideUtils.loadImage(mContext, videoModel.getCover(), iv_cover_d, 4);
            tv_title_d.setText(videoModel.getTitle());
            // The leading spaces indent the first line of the description.
            tv_episode_info.setText("     " + videoModel.getDescription());
            tv_episode_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap toggles the text: if more than three lines are allowed it collapses
                    // to three, otherwise it expands to unlimited.
                    if (tv_episode_info.getMaxLines() > 3) {
                        tv_episode_info.setMaxLines(3);
                    } else {
                        tv_episode_info.setMaxLines(Integer.MAX_VALUE);
                    }

                }
            });

            String tags = getTags(videoModel);
            tv_type_d.setText(tags.equals("null") ? "" : tags);

            // An empty sale label falls back to the fixed limited-time-free text.
            tv_free_d.setText(TextUtils.isEmpty(videoModel.getSale_type_show()) ? "限时免费" : videoModel.getSale_type_show());

            List<VideoEpisode> videoE = videoModel.getVideo_episode();
            // The grid gets the episode list stored by setData, while the selector gets only the
            // episode count.
            episodeAdapter.setData(videoEpisodes);
            episodeSelectAdapter.setData(videoE.size());
            // The selector and pager stay in sync both ways: picking a selector entry turns the
            // pager, and turning a page marks that entry.
            episodeSelectAdapter.setOnTextSelectListener((position, title) -> {

                viewPager2.setCurrentItem(position);
            });
            viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    episodeSelectAdapter.setSelectPosition(position);
                }
            });
            // Starts on the page holding the checked episode, for example page 2 for index 65.
            int positionData = (lastPosition / 30);
            episodeSelectAdapter.setSelectPosition(positionData);
            // Posted so the page change runs after this pass, once the pager has the data set
            // above.
            viewPager2.post(() -> {
                viewPager2.setCurrentItem(positionData, true);
            });
            updateFollowState(videoModel.getIs_follow());
            // Reads is_follow at click time, so after a successful request updates the model, the
            // next click sends the opposite request.
            tv_follow_f.setOnClickListener(view -> {
                if (videoModel != null) {
                    httpIsFollow(videoModel.getIs_follow(), videoModel.getId() + "");
                }


            });
        }

    }


    /**
     * A value of 0 posts a follow request right away with the id under key id; any other value
     * builds an unfollow body keyed id[0] that is posted only when the user agrees in
     * FollowDialog, and cancel just dismisses it.
     */
    private void httpIsFollow(int isFollow, String id) {
        RequestBody body;
        if (isFollow == 0) {
            body = new FormBody.Builder()
                    .add("id", id)
                    .build();
            OkHttpManager.getInstance().doPost(HttpApi.THEATER_FOLLOW, 30006, body, getActivity(), this);
        } else {
            body = new FormBody.Builder()
                    .add("id[0]", id)
                    .build();
            FollowDialog followDialog = new FollowDialog(mContext);
            // Captured here because inside the anonymous listener below, this refers to the
            // listener and not to the fragment.
            ResponseCallBack callBack = this;

            followDialog.setAgreeListener(new FollowDialog.NormalDialogListener() {
                @Override
                public void agree() {
                    OkHttpManager.getInstance().doPost(HttpApi.THEATER_UNFOLLOW, 30007, body, getActivity(), callBack);
                    followDialog.dismiss();
                }

                @Override
                public void cancel() {
                    followDialog.dismiss();
                }
            });
        }

    }

    public void setOnEpisodeClickListener(OnEpisodeClickListener<VideoEpisode> onEpisodeClickListener) {
        this.onEpisodeClickListener = onEpisodeClickListener;
    }

    @Override
    public void onError(int code, String errorMsg) {
    }

    /**
     * Routes each reply by the request code that was passed when its request was made.
     */
    @Override
    public void onSucceed(String data, int code) {
        switch (code) {
            case 30006:
                // Both follow branches update the model and button, then tell the listener with
                // play type follow and a null view and data, so the host can refresh its own
                // follow state.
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
                // Replaces the field rather than filling the old list, so item clicks index the
                // same list the adapter shows; upLayout then attaches the tab handlers again.
                recommendList = JSON.parseArray(data, PlayletModel.class);
                if (recommendAdapter != null) {
                    recommendAdapter.setData(recommendList);
                    upLayout();
                }
                break;
        }
    }

    @Override
    public void onFail(int code, String error) {

    }

    /**
     * Writes the flag into the model first so later follow clicks send the matching request; 1
     * shows the gray followed style, and any other value shows the orange follow style.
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
     * playType is sequence for an episode grid click, which carries the absolute index and the
     * episode, or follow after a follow change, which carries a null view and null data.
     */
    public interface OnEpisodeClickListener<T> {


        void onClick(View view, int position, String playType, T data);
    }
}
