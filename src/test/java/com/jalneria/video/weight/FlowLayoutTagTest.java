/*
 * Checks with Robolectric that FlowLayoutTag, filled through initData with three equal tags, keeps
 * the third tag on the first tag's row when the width is ample. When the width ends at the second
 * tag's right edge, the third moves to a new row under the first tag, and the layout grows tall
 * enough to hold it.
 */
package com.jalneria.video.weight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FlowLayoutTagTest {
    /**
     * Measures at an exact width with an unspecified height, so the height comes from the layout's
     * own rows, then places the view at its measured size; the child positions read by the test
     * come from this pass.
     */
    private void layout(View view, int width) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    @Test
    public void tagsWrapToANewLineWhenTheNextDoesNotFit() {
        FlowLayoutTag flow = new FlowLayoutTag(RuntimeEnvironment.getApplication());
        flow.initData(Arrays.asList("甜宠", "甜宠", "甜宠"));
        View first = flow.getChildAt(0), second = flow.getChildAt(1), third = flow.getChildAt(2);
        layout(flow, 10000);
        assertEquals(first.getTop(), third.getTop());

        // Second's right edge from the wide pass gives a width where the first two tags fit but
        // the third does not, so the third must wrap.
        layout(flow, second.getRight());
        assertEquals(first.getTop(), second.getTop());
        assertEquals(first.getLeft(), third.getLeft());
        assertTrue(third.getTop() >= first.getBottom());
        assertTrue(flow.getMeasuredHeight() >= third.getBottom());
    }
}
