/*
 * Exercises PlayActivity against the server from TestApp.server(). setUp puts the seed's ad config
 * into AppModel and logs in, storing the returned sign. call runs a request through OkHttpManager
 * and waits for its answer. intentFor builds the intent the way list screens do, open starts the
 * activity with it, and shownPage waits until the page shows the wanted drama. TestApp.playedUrl
 * reports the last address handed to the player. open stores the activity in play, which shownPage
 * and onNewIntent reuse, so open must run first.
 */
package com.jalneria.video.ui.play4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.example.api_common.mode.VideoModel;
import com.jalneria.video.R;
import com.jalneria.video.TestApp;
import com.jalneria.video.bean.AppModel;
import com.jalneria.video.bean.VideoConfig;
import com.jalneria.video.config.Constants;
import com.jalneria.video.model.CSJADBeans;
import com.jalneria.video.network.HttpApi;
import com.jalneria.video.network.OkHttpManager;
import com.jalneria.video.network.ResponseCallBack;
import com.jalneria.video.server.BackendServer;
import com.jalneria.video.ui.play4.playview.TxVideViewPage;
import com.jalneria.video.ui.play4.playview.VideoInfo;
import com.jalneria.video.ui.play4.txplaynew.TxxVideoViewHolder;
import com.jalneria.video.ui.vip.PayDialog;
import com.jalneria.video.utils.PreferenceUtils;
import com.jalneria.video.utils.SystemTools;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.FormBody;

/** The Tencent-player path of PlayActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Set before each test and read to mark orders paid.
     */
    private BackendServer server;
    /**
     * The activity most recently opened by open.
     */
    private PlayActivity play;

    @Before
    public void setUp() {
        server = TestApp.server();
        // The ad config is taken from the seed and put into AppModel before any activity starts.
        AppModel.getInstance().setCsj(server.seed.getJSONObject("config").getObject("csj", CSJADBeans.class));
        // Logs in and stores the returned sign in preferences under SIGIN before any screen is
        // opened.
        PreferenceUtils.setPrefString(app, Constants.SIGIN, JSON.parseObject(call(HttpApi.GET_USER_LOGIN, null)).getString("sign"));
    }

    /** A request through the app's client; the answer's data. */
    private String call(String url, FormBody body) {
        // Each callback sets a non-null string, so the wait ends whichever one runs; failures come
        // back as text prefixed "fail" or "error".
        AtomicReference<String> data = new AtomicReference<>();
        ResponseCallBack cb = new ResponseCallBack() {
            public void onSucceed(String d, int id) { data.set(d); }
            public void onFail(int id, String m) { data.set("fail " + m); }
            public void onError(int id, String m) { data.set("error " + m); }
        };
        // A null body means GET; otherwise the form is POSTed.
        if (body == null) OkHttpManager.getInstance().doGet(url, 1, "", app, cb);
        else OkHttpManager.getInstance().doPost(url, 1, body, app, cb);
        TestApp.until(() -> data.get() != null);
        return data.get();
    }

    /** The intent a list sends to open drama id at an episode (0: where the server's trace says). */
    private static Intent intentFor(int id, int sequence) {
        // A bare activity serves only as the sender, so the intent can be read back from its
        // shadow.
        Activity list = Robolectric.setupActivity(Activity.class);
        VideoConfig config = new VideoConfig();
        config.setId(id);
        config.setCurrentSequence(sequence);
        // checked is true only for an explicit episode; 0 leaves the start episode to the server's
        // trace.
        config.setChecked(sequence > 0);
        SystemTools.jumpPlayerVideo(list, config);
        return shadowOf(list).getNextStartedActivity();
    }

    /** Opens drama id at an episode the way lists do, and waits for its first page. */
    private TxVideViewPage open(int id, int sequence) {
        // Each call replaces play with a new activity; the previous one is left running.
        play = Robolectric.buildActivity(PlayActivity.class, intentFor(id, sequence)).setup().get();
        return shownPage(id);
    }

    /** The player's page once it shows drama id. */
    private TxVideViewPage shownPage(int id) {
        AtomicReference<TxVideViewPage> page = new AtomicReference<>();
        TestApp.until(() -> {
            page.set(play.findViewById(R.id.txVideViewPage));
            // Also requires the shown drama's id, so a page still showing an earlier drama, as
            // after onNewIntent, does not count.
            return page.get() != null && page.get().getCurrentViewHolder() != null && holder(page.get()).getVideoModel().getId() == id;
        });
        return page.get();
    }

    private static TxxVideoViewHolder holder(TxVideViewPage page) {
        return (TxxVideoViewHolder) page.getCurrentViewHolder();
    }

    /** A finger drag of 60% of the page upwards. */
    private static void swipeUp(TxVideViewPage page) {
        // Six drags of a tenth of the height each move the page up 60%; for a height of 1000 that
        // is six drags of -100, with 16 ms of frame time before each.
        page.viewPager().beginFakeDrag();
        for (int i = 0; i < 6; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            page.viewPager().fakeDragBy(-page.getHeight() / 10f);
        }
        page.viewPager().endFakeDrag();
    }

    /** The player is handed the episode's address and refuses it for want of a licence; a swipe hands it the next. */
    @Test
    public void handsAnEpisodeToThePlayerAndSwipesToTheNext() {
        TxVideViewPage page = open(1, 0);
        // Drama 1, episode 1, standard definition, with an auth_key query.
        TestApp.until(() -> TestApp.playedUrl().contains("/media/1/1_sd.mp4?auth_key="));
        assertEquals(1, holder(page).getDataModel().getSequence());
        swipeUp(page);
        // Waits for both the second page and the second episode's address, since the page can
        // change before the player is handed the new URL.
        TestApp.until(() -> page.getCurrentItem() == 1 && TestApp.playedUrl().contains("/media/1/2_sd.mp4?auth_key="));
        assertEquals(2, holder(page).getDataModel().getSequence());
    }

    /** A config whose ad stay time is empty still opens the player. */
    @Test
    public void opensWhenTheAdStayTimeIsEmpty() {
        AppModel.getInstance().getCsjadBeans().setAd_stay_time("");
        open(1, 0);
        TestApp.until(() -> TestApp.playedUrl().contains("/media/1/1_sd.mp4?auth_key="));
    }

    @Test
    public void aLockedEpisodeStaysLockedUntilTheServerMakesTheUserVip() {
        // Episode 4 of drama 1 is locked for a user without VIP.
        TxxVideoViewHolder locked = holder(open(1, 4));
        assertEquals(4, locked.getDataModel().getSequence());
        // A second of idle time gives the player a chance to be handed the locked episode, which
        // must not happen.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // String.valueOf keeps a null video address from throwing.
        assertNotEquals(String.valueOf(((VideoInfo) locked.getBindingItem()).videoUrl), TestApp.playedUrl());
        View unlock = locked.itemView.findViewById(R.id.layoutLockVip);
        assertTrue(unlock.isShown());
        unlock.performClick();
        TestApp.until(() -> ShadowDialog.getLatestDialog() instanceof PayDialog && ShadowDialog.getLatestDialog().isShowing());

        // Buys VIP plan 16 directly through the API, then marks that order paid, so the reopened
        // page sees a VIP user.
        call(HttpApi.POST_VIP_BUY, new FormBody.Builder().add("id", "16").add("pay_type", "alipay").build());
        server.markPaid(server.lastOrder());
        TxVideViewPage page = open(1, 4);
        TestApp.until(() -> TestApp.playedUrl().contains("/media/1/4_sd.mp4?auth_key="));
        assertEquals(4, holder(page).getDataModel().getSequence());
        assertFalse(holder(page).itemView.findViewById(R.id.layoutLockVip).isShown());
    }

    /** A player reopened for another drama reloads that drama, not the first, once the user pays for VIP there. */
    @Test
    public void aPaymentReloadsTheDramaOpenedLast() {
        open(1, 0);
        // The same activity gets a new intent, for drama 2 at episode 4.
        play.onNewIntent(intentFor(2, 4));
        TxxVideoViewHolder locked = holder(shownPage(2));
        assertEquals(4, locked.getDataModel().getSequence());
        locked.itemView.findViewById(R.id.layoutLockVip).performClick();
        TestApp.until(() -> ShadowDialog.getLatestDialog() instanceof PayDialog && ShadowDialog.getLatestDialog().isShowing());
        // Marks the user as logged in on the client before the purchase.
        AppModel.getInstance().getUserInfoData().setLogin(true);
        // Queues a paid answer for the next PayTask.
        PayTask.answerNextPaid();
        // The last order before buying, so the wait below can tell when a new order appears.
        String before = server.lastOrder();
        PayDialog pay = (PayDialog) ShadowDialog.getLatestDialog();
        // Accepts the terms, picks the payment method, then buys, in the order the dialog takes
        // them.
        pay.findViewById(R.id.agreeBtn).performClick();
        pay.findViewById(R.id.aliLayout).performClick();
        pay.findViewById(R.id.buyBtn).performClick();
        TestApp.until(() -> server.lastOrder() != null && !server.lastOrder().equals(before));
        server.markPaid(server.lastOrder());
        // After payment the player must reload drama 2, opened last, at episode 4, not drama 1.
        TestApp.until(() -> TestApp.playedUrl().contains("/media/2/4_sd.mp4?auth_key="));
    }

    @Test
    public void likeAndFollowReachTheServer() {
        TxxVideoViewHolder h = holder(open(1, 0));
        // icBinge toggles follow and ivLike likes the episode; the wait covers both flags on the
        // client.
        h.itemView.findViewById(R.id.icBinge).performClick();
        h.itemView.findViewById(R.id.ivLike).performClick();
        TestApp.until(() -> h.getDataModel().getIs_like() == 1 && h.getVideoModel().getIs_follow() == 1);
        // The drama's details are fetched from the server to confirm both changes were stored
        // there.
        VideoModel seen = JSON.parseObject(call(HttpApi.THEATER_DETAILS, new FormBody.Builder().add("id", "1").build()), VideoModel.class);
        assertEquals(1, seen.getVideo_episode().get(0).getIs_like());
        assertEquals(1, seen.getIs_follow());

        // A second follow tap opens a confirm dialog; agreeing unfollows, which the client and
        // then the server must show.
        h.itemView.findViewById(R.id.icBinge).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.agreBtn).performClick();
        TestApp.until(() -> h.getVideoModel().getIs_follow() == 0);
        assertEquals(0, JSON.parseObject(call(HttpApi.THEATER_DETAILS, new FormBody.Builder().add("id", "1").build()), VideoModel.class).getIs_follow());
    }
}
