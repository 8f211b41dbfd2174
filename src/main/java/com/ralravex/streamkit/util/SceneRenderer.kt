package com.ralravex.streamkit.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.ralravex.streamkit.model.Overlay
import java.io.File
import kotlin.math.ceil
import kotlin.math.min
import kotlin.math.sqrt

/**
 * Draws overlays. The editor's canvas and the PNG export share drawScene and elementRects, so the
 * exported picture matches the preview.
 */
class SceneRenderer(private val context: Context) {

    fun renderOverlayFull(overlay: Overlay): Bitmap {
        val bitmap = Bitmap.createBitmap(overlay.width, overlay.height, Bitmap.Config.ARGB_8888)
        drawScene(
            Canvas(bitmap), overlay.width, overlay.height, overlay.backgroundColor,
            Overlay.deserializeElements(overlay.elementsJson), -1
        )
        return bitmap
    }

    /** Writes the PNG into the app's own files, named after the overlay. */
    fun saveBitmapToPng(bitmap: Bitmap, name: String): File =
        writePng(bitmap, File(context.filesDir, "exports"), name)

    /** Writes the PNG into the cache folder that res/xml/file_paths.xml shares. */
    fun saveBitmapToCache(bitmap: Bitmap, name: String): File =
        writePng(bitmap, File(context.cacheDir, "shared"), name)

    private fun writePng(bitmap: Bitmap, dir: File, name: String): File {
        dir.mkdirs()
        // Characters that can't stand in a file name become underscores.
        val file = File(dir, name.replace(Regex("[^A-Za-z0-9._-]"), "_") + ".png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    companion object {
        const val SCENE_WIDTH = 1920
        const val SCENE_HEIGHT = 1080

        /** One colour a slot, repeating, so neighbouring elements are told apart. */
        private val ELEMENT_COLORS = intArrayOf(
            0xFFB026FF.toInt(), 0xFF00F0FF.toInt(), 0xFF39FF14.toInt(),
            0xFFFF9F1C.toInt(), 0xFFFF3131.toInt(), 0xFF3D7BFF.toInt()
        )
        private const val SELECTED_COLOR = 0xFFFFD600.toInt()

        /**
         * Lays elements out in a grid as square as their count allows, filled row by row, each box
         * inset from its cell.
         */
        fun elementRects(count: Int, width: Int, height: Int): List<RectF> {
            if (count == 0) return emptyList()
            val columns = ceil(sqrt(count.toDouble())).toInt()
            val rows = (count + columns - 1) / columns
            val cellWidth = width / columns.toFloat()
            val cellHeight = height / rows.toFloat()
            val inset = min(cellWidth, cellHeight) * 0.08f
            return List(count) { i ->
                val left = (i % columns) * cellWidth
                val top = (i / columns) * cellHeight
                RectF(left + inset, top + inset, left + cellWidth - inset, top + cellHeight - inset)
            }
        }

        /** Draws the background colour ("#RRGGBB") and each element as a labelled box. */
        fun drawScene(
            canvas: Canvas,
            width: Int,
            height: Int,
            backgroundColor: String,
            elements: List<String>,
            selectedIndex: Int
        ) {
            // A rect, not drawColor: on the editor's canvas the scene covers only part of the view.
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = Color.parseColor(backgroundColor)
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
            elementRects(elements.size, width, height).forEachIndexed { i, rect ->
                val color = ELEMENT_COLORS[i % ELEMENT_COLORS.size]
                paint.style = Paint.Style.FILL
                paint.color = color
                paint.alpha = 0x66
                canvas.drawRect(rect, paint)

                paint.style = Paint.Style.STROKE
                paint.alpha = 0xFF
                paint.color = if (i == selectedIndex) SELECTED_COLOR else color
                paint.strokeWidth = if (i == selectedIndex) 16f else 6f
                canvas.drawRect(rect, paint)

                paint.style = Paint.Style.FILL
                paint.color = Color.WHITE
                paint.textAlign = Paint.Align.CENTER
                paint.textSize = min(rect.height() * 0.2f, 72f)
                canvas.drawText(elements[i], rect.centerX(), rect.centerY() + paint.textSize / 3, paint)
            }
        }
    }
}
