/*
 * Lists the six alert animations, each with a label for display.
 */
package com.ralravex.streamkit.model

enum class AnimationStyle(val displayName: String) {
    SLIDE_IN("Slide In"),
    FADE_IN("Fade In"),
    BOUNCE("Bounce"),
    PIXEL_BURST("Pixel Burst"),
    GLITCH("Glitch"),
    ZOOM("Zoom");

    companion object {
        /**
         * An ordinal outside 0..5, such as 9, gives SLIDE_IN instead of an exception.
         */
        fun fromOrdinal(ordinal: Int): AnimationStyle {
            return entries.getOrElse(ordinal) { SLIDE_IN }
        }
    }
}
