/*
 * Opens the more list for section id 1 and checks its paging. The first page fills six rows, and a
 * pull-up gesture once the list is at its end brings two more, for eight. The pullUp helper sends
 * a made-up touch sequence to the swipe layout. The last row's title, and the vid extra of the
 * activity it starts, show that the second page came through.
 */
package com.jalneria.video.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalneria.video.R;
import com.jalneria.video.TestApp;
import com.jalneria.video.model.RecomedVideoData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A section's "more" list: the first page, then the next on pulling up past the end, until the server has no more. */
@RunWith(RobolectricTestRunner.class)
public class ThearVidoeMoreActivityTest {

    /** Pulls the list up from its lower half, as a finger does at the end of the list. */
    private static void pullUp(View v) {
        // All events share the down time t, and the event times step 16 ms apart.
        long t = SystemClock.uptimeMillis();
        // Starting at 80% of the height leaves room to drag upward; on a view 1000 px high that is
        // y = 800.
        float x = v.getWidth() / 2f, y = v.getHeight() * 0.8f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 30 px each carry the finger from y to y - 300, for example from 800 to 500.
        for (int i = 1; i <= 10; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y - i * 30, 0));
        // The up event lands where the last move ended, which releases the pull.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - 300, 0));
    }

    @Test
    public void pagesThroughASection() {
        TestApp.server();
        // Only the id and the title are set; the activity receives this object through the data
        // extra.
        RecomedVideoData data = new RecomedVideoData();
        data.setId(1);
        data.setTitle("热门短剧");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThearVidoeMoreActivity.class).putExtra("data", data);
        ThearVidoeMoreActivity more = Robolectric.buildActivity(ThearVidoeMoreActivity.class, intent).setup().get();
        RecyclerView list = more.findViewById(R.id.recyview);
        // Six rows make up the first page the server returns for this section.
        TestApp.until(() -> list.getAdapter().getItemCount() == 6);
        list.scrollToPosition(5);
        // Waits until the list cannot scroll further down, which is where a pull-up asks for the
        // next page.
        TestApp.until(() -> !list.canScrollVertically(1));
        pullUp(more.findViewById(R.id.mSwipeRefreshLayout));
        TestApp.until(() -> list.getAdapter().getItemCount() == 8);
        list.scrollToPosition(7);
        TestApp.until(() -> list.findViewHolderForAdapterPosition(7) != null);
        assertEquals("长安小食记", ((TextView) list.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.titleText)).getText().toString());
        list.findViewHolderForAdapterPosition(7).itemView.performClick();
        // The eighth row is the drama with id 2, which is passed on as the long extra vid.
        assertEquals(2, shadowOf(more).getNextStartedActivity().getLongExtra("vid", 0));
    }
}
