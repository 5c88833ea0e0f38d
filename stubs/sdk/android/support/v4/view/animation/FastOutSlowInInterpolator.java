// Stand-in for the old support library's interpolator, which refresh-header-material 2.1.0 (the
// only version served) still names: the same curve as androidx's class.
package android.support.v4.view.animation;

public class FastOutSlowInInterpolator extends androidx.interpolator.view.animation.FastOutSlowInInterpolator {
}
