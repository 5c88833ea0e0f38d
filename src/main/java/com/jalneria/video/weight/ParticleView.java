/*
 * A view that draws a short burst of dots. triggerExplosion gives each of the 24 dots a random
 * direction, reach factor and colour, then animates progress from 0 to 1 over 600 ms. onDraw moves
 * the dots outward and fades them as progress grows, and draws nothing once progress reaches 1.
 */
package com.jalneria.video.weight;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/** Like effect: coloured dots burst out of the centre and fade. */
public class ParticleView extends View {
    private static final int[] COLORS = {0xFFFF0041, 0xFFFFBD10, 0xFFFF5722, 0xFFFFFFFF};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    // angle, distance factor, colour index of each dot
    private final float[][] particles = new float[24][3];
    /**
     * Starts at 1, so nothing is drawn before the first trigger, and the animation leaves it at 1
     * when it ends.
     */
    private float progress = 1f;
    private ValueAnimator animator;

    public ParticleView(Context context) {
        super(context);
    }

    public ParticleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void triggerExplosion() {
        for (float[] p : particles) {
            p[0] = (float) (random.nextFloat() * 2 * Math.PI);
            // The factor lies in [0.5, 1), so each dot ends between half and all of the full
            // reach.
            p[1] = 0.5f + random.nextFloat() / 2;
            p[2] = random.nextInt(COLORS.length);
        }
        if (animator != null) {
            // Cancelling the running animation lets a quick second trigger restart the burst
            // instead of two animators writing progress.
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(600);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progress >= 1f) {
            return;
        }
        // reach is the larger half-size scaled by progress. A 200×100 view at progress 0.5 gives a
        // reach of 50, so a dot with factor 0.8 sits 40 px from the centre.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, reach = Math.max(cx, cy) * progress;
        for (float[] p : particles) {
            paint.setColor(COLORS[(int) p[2]]);
            // The alpha is set after setColor because setColor replaces it. At progress 0.25 the
            // alpha is 191.
            paint.setAlpha((int) (255 * (1 - progress)));
            float d = reach * p[1];
            canvas.drawCircle(cx + (float) Math.cos(p[0]) * d, cy + (float) Math.sin(p[0]) * d, Math.max(cx, cy) / 12 + 2, paint);
        }
    }
}
