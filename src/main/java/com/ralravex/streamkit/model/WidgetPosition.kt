/*
 * Holds a widget's placement and size, defaulting to 400x300 at origin.
 */
package com.ralravex.streamkit.model

data class WidgetPosition(
    val x: Int = 0,
    val y: Int = 0,
    val width: Int = 400,
    val height: Int = 300
)
