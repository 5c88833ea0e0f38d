/*
 * Logs in as a guest and likes two dramas through the backend. It opens MyLikeActivity and waits
 * for two rows, then switches to edit mode, selects the first row and deletes it. The call helper
 * makes GET requests (null body) or POST requests blocking by running the main looper until a
 * callback answers. The same helper reads the server's like list at the end, so the final check is
 * against the server, not only the screen.
 */
package com.jalneria.video.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.jalneria.video.R;
import com.jalneria.video.TestApp;
import com.jalneria.video.config.Constants;
import com.jalneria.video.model.PlayletModel;
import com.jalneria.video.network.HttpApi;
import com.jalneria.video.network.OkHttpManager;
import com.jalneria.video.network.ResponseCallBack;
import com.jalneria.video.utils.PreferenceUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.FormBody;
import okhttp3.RequestBody;

/** My likes: a like picked in edit mode and deleted is gone from the list the server gives. */
@RunWith(RobolectricTestRunner.class)
public class MyLikeActivityTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Returns the success data, or the failure or error message; callers cannot tell which of
     * these came back.
     */
    private String call(String url, RequestBody body) {
        String[] out = {null};
        ResponseCallBack cb = new ResponseCallBack() {
            public void onSucceed(String data, int code) { out[0] = data; }
            public void onFail(int code, String msg) { out[0] = msg; }
            public void onError(int code, String msg) { out[0] = msg; }
        };
        // A null body selects GET; the callback ignores the request code 0.
        if (body == null) OkHttpManager.getInstance().doGet(url, 0, "", ctx, cb);
        else OkHttpManager.getInstance().doPost(url, 0, body, ctx, cb);
        TestApp.until(() -> out[0] != null);
        return out[0];
    }

    private void like(int id, int sequence) {
        call(HttpApi.THEATER_LIKE, new FormBody.Builder().add("id", "" + id).add("sequence", "" + sequence).build());
    }

    @Test
    public void deletingALikeRemovesItOnTheServer() {
        TestApp.server();
        // The sign from the login answer is stored, so the likes and the activity's list belong to
        // the same user.
        PreferenceUtils.setPrefString(ctx, Constants.SIGIN, JSON.parseObject(call(HttpApi.GET_USER_LOGIN, null)).getString("sign"));
        // Likes drama 1 at sequence 2, then drama 2 at sequence 1.
        like(1, 2);
        like(2, 1);
        MyLikeActivity likes = Robolectric.buildActivity(MyLikeActivity.class).setup().get();
        RecyclerView list = likes.findViewById(R.id.recyclerView);
        // Rows are filled from a server answer, so the test waits for the count instead of reading
        // it at once.
        TestApp.until(() -> list.getChildCount() == 2);

        likes.findViewById(R.id.title_right_layout).performClick();
        // Edit mode is on once the first row's selection image is visible, and the row click below
        // relies on it.
        TestApp.until(() -> list.getChildAt(0).findViewById(R.id.selectImg).getVisibility() == View.VISIBLE);
        list.getChildAt(0).performClick();
        likes.findViewById(R.id.bottomDelete).performClick();

        // The adapter shrinks only after the delete has gone through; the server list is read
        // after that.
        TestApp.until(() -> list.getAdapter().getItemCount() == 1);
        List<PlayletModel> left = JSON.parseArray(call(HttpApi.GET_THEATER_LIKE_LIST, null), PlayletModel.class);
        assertEquals(1, left.size());
        // Drama 1 is left, so the first row held drama 2, the one liked last.
        assertEquals(1, left.get(0).getId());
    }
}
