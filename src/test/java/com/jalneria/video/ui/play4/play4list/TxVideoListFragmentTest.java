/*
 * Hosts TxVideoListFragment alone in a bare FragmentActivity and drives its TxVideViewPage feed by
 * index. setUp waits until the first clip's URL has reached the player, which TestApp.playedUrl
 * reports. One test steps through the first page of clips and waits for a second page to be
 * appended. The other opens a clip's see-all link and checks the PlayActivity intent it starts.
 */
package com.jalneria.video.ui.play4.play4list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.jalneria.video.R;
import com.jalneria.video.TestApp;
import com.jalneria.video.bean.VideoConfig;
import com.jalneria.video.ui.play4.PlayActivity;
import com.jalneria.video.ui.play4.play4list.txvideo.TxVideoListFragment;
import com.jalneria.video.ui.play4.play4list.txvideo.TxVideoViewHolder;
import com.jalneria.video.ui.play4.playview.TxVideViewPage;
import com.jalneria.video.ui.play4.playview.VideoInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The TX swipe feed: the stand-in's clips are handed to the player one after another, more come at the end, "see all" opens the drama. */
@RunWith(RobolectricTestRunner.class)
public class TxVideoListFragmentTest {
    /**
     * Host activity, kept so the intents it starts can be read back through its shadow.
     */
    private FragmentActivity activity;
    /**
     * The paging view inside the fragment, found only after the fragment has been committed.
     */
    private TxVideViewPage feed;

    @Before
    public void setUp() {
        // Starts the backend before the fragment makes its first feed request.
        TestApp.server();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so the next line can already find its
        // view.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TxVideoListFragment()).commitNow();
        feed = activity.findViewById(R.id.videoViewPage);
        // setUp returns only once the first clip's URL has been handed to the player.
        TestApp.until(this::handedOver);
    }

    /** Whether the player was last handed the current clip's address (it refuses to play it for want of a licence). */
    private boolean handedOver() {
        // The null check covers the time before any view holder is bound. The URL compared is the
        // current item's, so a stale earlier clip does not count.
        return current() != null && TestApp.playedUrl().equals(((VideoInfo) feed.getCurrentItemModel()).videoUrl);
    }

    /**
     * The feed's current view holder, which is null until a page is bound.
     */
    private TxVideoViewHolder current() {
        return (TxVideoViewHolder) feed.getCurrentViewHolder();
    }

    /**
     * Reads the title the current holder shows, and fails if no holder is bound yet.
     */
    private String title() {
        return ((TextView) current().itemView.findViewById(R.id.tv_title)).getText().toString();
    }

    /**
     * Steps from index 1 to 5, so the first six clips are each shown once. Each step waits for a
     * holder other than the first one and for that clip's URL to reach the player.
     */
    @Test
    public void swipeHandsOverNextClipAndPagesInMore() {
        assertEquals("总裁的契约甜妻", title());
        TxVideoViewHolder first = current();
        for (int i = 1; i < 6; i++) {
            feed.setCurrentItem(i, true);
            TestApp.until(() -> current() != first && handedOver());
        }
        assertEquals("雨夜谜案", title());
        // Twelve items means a second batch of six was appended after the sixth clip was reached.
        TestApp.until(() -> feed.getItemCount() == 12);
        // Index 6 is the first clip of the appended batch.
        assertEquals("长安小食记", ((VideoInfo) feed.getItem(6)).title);
    }

    @Test
    public void seeAllOpensTheDramaInPlayActivity() {
        // Moves to the second clip and waits until its holder shows that clip's title.
        feed.setCurrentItem(1, true);
        TestApp.until(() -> current() != null && "凤归朝".equals(title()));
        current().itemView.findViewById(R.id.layoutSeekAll).performClick();
        // Clicking see-all starts PlayActivity from the host activity, so the intent is read back
        // from the host's shadow.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), intent.getComponent().getClassName());
        VideoConfig config = (VideoConfig) intent.getSerializableExtra("data");
        // getLongExtra defaults to 0 here, so a missing vid extra fails the check instead of
        // matching by chance.
        assertEquals(10, intent.getLongExtra("vid", 0));
        assertEquals(1, config.getCurrentSequence());
    }
}
