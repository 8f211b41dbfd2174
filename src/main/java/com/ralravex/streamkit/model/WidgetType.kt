/*
 * Enumerates widget kinds, each with a display label.
 */
package com.ralravex.streamkit.model

enum class WidgetType(val displayName: String) {
    CHAT_BOX("Chat Box"),
    EVENT_LIST("Event List"),
    GOAL_BAR("Goal Bar"),
    VIEWER_COUNT("Viewer Count"),
    STREAM_TIMER("Stream Timer"),
    NOW_PLAYING("Now Playing"),
    CUSTOM_TEXT("Custom Text");

    companion object {
        /**
         * Out-of-range ordinals such as -1 or 7 fall back to CHAT_BOX instead of throwing.
         */
        fun fromOrdinal(ordinal: Int) = entries.getOrElse(ordinal) { CHAT_BOX }
    }
}
