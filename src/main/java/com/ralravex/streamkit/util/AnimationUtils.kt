/*
 * animate picks, for each style, a set of view properties with their frame values and an
 * interpolator, puts the view at the first frame, and starts one ObjectAnimator for all of them.
 * reset cancels what animate started and puts back every property it touches. The two share the
 * running map, keyed by view.
 */
package com.ralravex.streamkit.util

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.util.Property
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.BounceInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import com.ralravex.streamkit.model.AnimationStyle
import java.util.WeakHashMap

/**
 * Plays the alert animation styles on a view. Every animation starts from its own first frame,
 * shown at once even while the start delay runs, and ends with the view at rest and fully shown.
 */
object AnimationUtils {

    private const val DURATION = 600L

    /**
     * Only the latest animator per view is kept, and that is the one reset cancels.
     */
    private val running = WeakHashMap<View, Animator>()

    fun animate(view: View, style: AnimationStyle, startDelay: Long = 0) {
        // This is 48 dp in pixels: at density 2 it is 96 px, so SLIDE_IN starts 384 px to the left
        // and BOUNCE starts 192 px above.
        val distance = view.resources.displayMetrics.density * 48
        val (frames, interpolator) = when (style) {
            AnimationStyle.SLIDE_IN -> mapOf(
                View.TRANSLATION_X to floatArrayOf(-distance * 4, 0f),
                View.ALPHA to floatArrayOf(0f, 1f)
            ) to DecelerateInterpolator()
            AnimationStyle.FADE_IN -> mapOf(
                View.ALPHA to floatArrayOf(0f, 1f)
            ) to LinearInterpolator()
            AnimationStyle.BOUNCE -> mapOf(
                View.TRANSLATION_Y to floatArrayOf(-distance * 2, 0f)
            ) to BounceInterpolator()
            AnimationStyle.PIXEL_BURST -> mapOf(
                View.SCALE_X to floatArrayOf(0f, 1.3f, 1f),
                View.SCALE_Y to floatArrayOf(0f, 1.3f, 1f),
                View.ALPHA to floatArrayOf(0f, 1f, 1f)
            ) to AccelerateDecelerateInterpolator()
            // GLITCH is the one style whose first frame is fully shown and at rest; it shakes and
            // flickers in between and ends where it began.
            AnimationStyle.GLITCH -> mapOf(
                View.TRANSLATION_X to floatArrayOf(0f, -distance / 4, distance / 5, -distance / 8, distance / 10, 0f),
                View.ROTATION to floatArrayOf(0f, -3f, 2f, -1f, 1f, 0f),
                View.ALPHA to floatArrayOf(1f, 0.3f, 1f, 0.5f, 1f, 1f)
            ) to LinearInterpolator()
            AnimationStyle.ZOOM -> mapOf(
                View.SCALE_X to floatArrayOf(3f, 1f),
                View.SCALE_Y to floatArrayOf(3f, 1f),
                View.ALPHA to floatArrayOf(0f, 1f)
            ) to OvershootInterpolator()
        }
        val holders = frames.map { (property: Property<View, Float>, values) ->
            property.set(view, values.first())
            PropertyValuesHolder.ofFloat(property, *values)
        }
        // The new animator replaces any earlier entry for this view in running.
        running[view] = ObjectAnimator.ofPropertyValuesHolder(view, *holders.toTypedArray()).apply {
            duration = DURATION
            this.startDelay = startDelay
            this.interpolator = interpolator
            start()
        }
    }

    /** Stops a running animation and puts the view back at rest. */
    fun reset(view: View) {
        // Cancelling leaves the properties wherever the animation had reached, so each of the six
        // properties any style animates is reset explicitly; a view with nothing running just gets
        // the resets.
        running.remove(view)?.cancel()
        view.alpha = 1f
        view.translationX = 0f
        view.translationY = 0f
        view.scaleX = 1f
        view.scaleY = 1f
        view.rotation = 0f
    }
}
