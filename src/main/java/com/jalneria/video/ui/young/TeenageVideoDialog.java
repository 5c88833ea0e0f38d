/*
 * Shows a bottom sheet, half the screen tall, for picking an episode of the series passed in
 * through setData. Episodes are laid out in pages of 30 in a ViewPager2, and a row of page
 * selectors is kept in sync with the pager in both directions. Picking a cell turns its page and
 * position into an absolute index, marks that index checked and reports it with the type
 * "sequence" through OnEpisodeClickListener. The dialog also requests a recommendation list for
 * the series; network responses are only logged.
 */
package com.jalneria.video.ui.young;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.example.api_common.mode.VideoEpisode;
import com.example.api_common.mode.VideoModel;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jalneria.video.R;
import com.jalneria.video.databinding.BottomSheetTeenageVideoSelectEpisodeBinding;
import com.jalneria.video.network.HttpApi;
import com.jalneria.video.network.OkHttpManager;
import com.jalneria.video.network.ResponseCallBack;
import com.jalneria.video.ui.adapter.EpisodeGridPagerAdapter;
import com.jalneria.video.ui.adapter.EpisodeSelectAdapter;
import com.jalneria.video.utils.SystemTools;

import java.util.List;

import okhttp3.FormBody;

import timber.log.Timber;

public class TeenageVideoDialog extends BottomSheetDialogFragment implements ResponseCallBack {
    /**
     * Set in onViewCreated from the created view.
     */
    private Context mContext;
    private static final String TAG = "DialogSelectEpisode";

    private EpisodeSelectAdapter episodeSelectAdapter;
    private EpisodeGridPagerAdapter episodeAdapter;
    private BottomSheetBehavior<FrameLayout> behavior;
    private FrameLayout bottomSheet;
    private OnEpisodeClickListener<VideoEpisode> onEpisodeClickListener;
    private VideoModel videoModel;
    /**
     * 0-based index of the checked episode across all pages; it stays -1 until setLastPosition or
     * a click sets it.
     */
    private int lastPosition = -1;
    /**
     * The same list as videoModel's episodes, captured by setData; upData hands this field to the
     * grid.
     */
    private List<VideoEpisode> videoEpisodes;


    BottomSheetTeenageVideoSelectEpisodeBinding binding;

    /**
     * Private constructor; the argument is ignored and callers use newInstance().
     */
    private TeenageVideoDialog(String url) {
    }

    public TeenageVideoDialog() {
    }

    /**
     * The host still has to call setData and setOnEpisodeClickListener, the first before the view
     * is created and the second before any cell is clicked.
     */
    public static TeenageVideoDialog newInstance() {
        TeenageVideoDialog dialogSelectEpisode = new TeenageVideoDialog("");

        return dialogSelectEpisode;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = BottomSheetTeenageVideoSelectEpisodeBinding.bind(inflater.inflate(R.layout.bottom_sheet_teenage_video_select_episode, container, false));
        View view = binding.getRoot();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置底部弹窗样式
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on each start; the cast holds because BottomSheetDialogFragment creates a
        // BottomSheetDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        bottomSheet = (FrameLayout) dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        // If the sheet container is not found, the default height is kept.
        if (bottomSheet == null) {
            return;
        }
        behavior = BottomSheetBehavior.from(bottomSheet);
        // 获取到设备的高度的 1/2
        int screenHeight = SystemTools.getHeight(getContext()) / 2;
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = screenHeight;
            bottomSheet.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = view.getContext();
        // 新创建的 View 可以在这里进行适配器设置等操作
        episodeSelectAdapter = new EpisodeSelectAdapter();
        episodeSelectAdapter.setType(1);
        binding.recyclerViewNum.setAdapter(episodeSelectAdapter);

        // 集数选择
        episodeAdapter = new EpisodeGridPagerAdapter();
        episodeAdapter.setCheckedPosition(lastPosition);
        binding.viewPager2.setAdapter(episodeAdapter);
        // 设置集数点击回调，每页 30 集
        episodeAdapter.setOnVideoClickListener((view1, videoEpisode, position) -> {
            // 在这里更新选中位置
            lastPosition = (binding.viewPager2.getCurrentItem() * 30 + position);
            episodeAdapter.setCheckedPosition(lastPosition);
            // No null check is made here, so the listener must be set before any cell is clicked.
            onEpisodeClickListener.onClick(view1, lastPosition, "sequence", videoEpisode);
        });

        // videoModel is set through setData before the view is created; it is absent when the
        // fragment is restored, and then no request is made.
        if (videoModel != null) {
            httpGetRecommendList("" + videoModel.getId());
        }
        upData();
    }

    /**
     * 猜你喜欢
     *
     * @param videoId
     */
    private void httpGetRecommendList(String videoId) {
        OkHttpManager.getInstance().doGet(HttpApi.DETAIL_RECOMMEND, 30008, "id=" + videoId, getActivity(), TeenageVideoDialog.this);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Timber.d("onCreateDialog: " + savedInstanceState);
        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * Must be given a non-null model before the view is created for the title, grid and
     * recommendation request to appear.
     */
    public void setData(VideoModel videoModel) {
        this.videoModel = videoModel;
        this.videoEpisodes = videoModel.getVideo_episode();
    }


    /**
     * Only stores the index; it reaches the grid when onViewCreated or upData runs.
     */
    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    /**
     * Binds the title, grid data and page selectors, links selector taps to pager pages and pager
     * swipes back to the selector highlight, then opens the page that holds lastPosition. Without
     * a model it only refreshes the grid and returns.
     */
    public void upData() {
        if (episodeAdapter != null) {
            episodeAdapter.notifyDataSetChanged();
        }
        if (videoModel == null) {
            return;
        }
        binding.tvTitleD.setText(videoModel.getTitle());
        List<VideoEpisode> videoEpisodes = videoModel.getVideo_episode();
        episodeAdapter.setData(this.videoEpisodes);

        // The selector adapter is given the total episode count, not a page count.
        episodeSelectAdapter.setData(videoEpisodes.size());


        //设置当前选集所在页 第一集为0
        int positionResult = lastPosition / 30;
        // 设置选中文本监听

        episodeSelectAdapter.setOnTextSelectListener((position, tvSelect) -> {
            binding.viewPager2.setCurrentItem(position);
        });

        // ViewPager2 和选中文本的同步
        binding.viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                episodeSelectAdapter.setSelectPosition(position);
            }
        });
        binding.viewPager2.setCurrentItem(positionResult, false);
    }

    /**
     * A follow value of 1 sends the id under the key "id"; any other value unfollows and sends it
     * under "id[0]". Responses 30006 and 30007 go to onSucceed.
     */
    private void httpIsFollow(int follow, String videoId) {
        if (follow == 1) {
            FormBody requestBody = new FormBody.Builder().add("id", videoId).build();
            //关注
            OkHttpManager.getInstance().doPost(HttpApi.THEATER_FOLLOW, 30006, requestBody
                    , getActivity(), TeenageVideoDialog.this);
        } else {
            FormBody requestBody = new FormBody.Builder().add("id[0]", videoId).build();
            //取消关注
            OkHttpManager.getInstance().doPost(HttpApi.THEATER_UNFOLLOW, 30007, requestBody
                    , getActivity(), TeenageVideoDialog.this);
        }
    }

    public void setOnEpisodeClickListener(OnEpisodeClickListener<VideoEpisode> onEpisodeClickListener) {
        this.onEpisodeClickListener = onEpisodeClickListener;
    }

    /**
     * Every response, including the 30008 recommendations, is only written to the log.
     */
    @Override
    public void onSucceed(String result, int code) {
        Log.d("JSON", code + " = " + result);
    }

    /**
     * Failures and errors are ignored.
     */
    @Override
    public void onFail(int code, String msg) {
    }

    @Override
    public void onError(int code, String msg) {
    }

    /**
     * position is the absolute 0-based episode index, and type is "sequence" for episode picks.
     */
    public interface OnEpisodeClickListener<T> {
        void onClick(View view, int position, String type, T episode);
    }

}
