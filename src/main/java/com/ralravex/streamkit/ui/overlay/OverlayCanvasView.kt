/*
 * Holds the overlay's background colour, element labels and selection, which the owning screen
 * sets, and redraws after each change. onDraw and onTouchEvent both map between view and scene
 * coordinates through sceneRect, so what is drawn and what is hit stay in the same place. The
 * listener set with setOnElementSelected receives each tap's result.
 */
package com.ralravex.streamkit.ui.overlay

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.ralravex.streamkit.R
import com.ralravex.streamkit.util.SceneRenderer
import com.ralravex.streamkit.util.SceneRenderer.Companion.SCENE_HEIGHT
import com.ralravex.streamkit.util.SceneRenderer.Companion.SCENE_WIDTH

/**
 * The editor's preview: the overlay drawn as SceneRenderer exports it, scaled into the view with
 * its 16:9 shape kept. A tap reports the index of the element under it, or -1 for empty canvas.
 */
class OverlayCanvasView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private var sceneColor = "#0A0A0F"
    private var elements: List<String> = emptyList()
    /**
     * -1 highlights nothing; drawScene outlines in the selection colour only the box whose index
     * equals this value.
     */
    private var selectedIndex = -1
    private var onElementSelected: ((Int) -> Unit)? = null

    init {
        setBackgroundColor(context.getColor(R.color.canvas_background))
    }

    fun setOverlayData(backgroundColor: String, elements: List<String>, selectedIndex: Int) {
        sceneColor = backgroundColor
        this.elements = elements
        this.selectedIndex = selectedIndex
        invalidate()
    }

    fun setSelectedElement(index: Int) {
        selectedIndex = index
        invalidate()
    }

    fun setOnElementSelected(listener: (Int) -> Unit) {
        onElementSelected = listener
    }

    /** Where the scene lies in the view: as large as the padding allows, centred. */
    private fun sceneRect(): RectF {
        val availableWidth = (width - paddingLeft - paddingRight).toFloat()
        val availableHeight = (height - paddingTop - paddingBottom).toFloat()
        // In a 1000×1000 view without padding, scale is min(1000/1920, 1000/1080) ≈ 0.52, giving a
        // 1000×562.5 scene whose top is at 218.75.
        val scale = minOf(availableWidth / SCENE_WIDTH, availableHeight / SCENE_HEIGHT)
        val left = paddingLeft + (availableWidth - SCENE_WIDTH * scale) / 2
        val top = paddingTop + (availableHeight - SCENE_HEIGHT * scale) / 2
        return RectF(left, top, left + SCENE_WIDTH * scale, top + SCENE_HEIGHT * scale)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val scene = sceneRect()
        // Before layout, or when padding takes up all the space, the scene has no size and nothing
        // is drawn.
        if (scene.width() <= 0f || scene.height() <= 0f) return
        canvas.save()
        canvas.translate(scene.left, scene.top)
        // After translate and scale, drawScene works in 1920×1080 scene units, exactly as in the
        // export.
        canvas.scale(scene.width() / SCENE_WIDTH, scene.height() / SCENE_HEIGHT)
        SceneRenderer.drawScene(canvas, SCENE_WIDTH, SCENE_HEIGHT, sceneColor, elements, selectedIndex)
        canvas.restore()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // Claiming the down event is what makes the view receive the matching up event.
            MotionEvent.ACTION_DOWN -> return true
            MotionEvent.ACTION_UP -> {
                val scene = sceneRect()
                // The tap is mapped back into scene units, reversing onDraw's transform; a point
                // outside the scene or between boxes matches no rect, so indexOfFirst gives -1.
                val x = (event.x - scene.left) * SCENE_WIDTH / scene.width()
                val y = (event.y - scene.top) * SCENE_HEIGHT / scene.height()
                val index = SceneRenderer.elementRects(elements.size, SCENE_WIDTH, SCENE_HEIGHT)
                    .indexOfFirst { it.contains(x, y) }
                onElementSelected?.invoke(index)
                // performClick keeps the accessibility click event working alongside the custom
                // touch handling.
                performClick()
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
