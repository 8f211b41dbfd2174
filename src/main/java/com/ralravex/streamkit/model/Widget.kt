/*
 * Defines an overlay widget's identity, kind, free-form configuration, placement and premium flag,
 * and keeps two fixed preset catalogues of ready-made widgets, one free and one premium.
 */
package com.ralravex.streamkit.model

data class Widget(
    val id: String,
    val name: String,
    val type: WidgetType,
    val configJson: String = "",
    val position: WidgetPosition = WidgetPosition(),
    val isPremium: Boolean = false
) {
    companion object {
        /**
         * Free presets all sit at the origin (0, 0) with their own width and height, and keep the
         * defaults of empty configJson and isPremium false.
         */
        val BUILT_IN = listOf(
            Widget("chat_basic", "Chat Box", WidgetType.CHAT_BOX, position = WidgetPosition(0, 0, 400, 600)),
            Widget("events_basic", "Event List", WidgetType.EVENT_LIST, position = WidgetPosition(0, 0, 350, 400)),
            Widget("goal_basic", "Goal Bar", WidgetType.GOAL_BAR, position = WidgetPosition(0, 0, 500, 60)),
            Widget("viewer_count", "Viewer Count", WidgetType.VIEWER_COUNT, position = WidgetPosition(0, 0, 200, 80))
        )

        /**
         * The premium presets set isPremium = true explicitly; chat_neon has the same CHAT_BOX
         * type and 400x600 size as chat_basic, so only id and name tell them apart.
         */
        val PREMIUM = listOf(
            Widget("chat_neon", "Neon Chat", WidgetType.CHAT_BOX, position = WidgetPosition(0, 0, 400, 600), isPremium = true),
            Widget("timer_pro", "Stream Timer Pro", WidgetType.STREAM_TIMER, position = WidgetPosition(0, 0, 300, 100), isPremium = true),
            Widget("now_playing", "Now Playing", WidgetType.NOW_PLAYING, position = WidgetPosition(0, 0, 400, 120), isPremium = true)
        )
    }
}
