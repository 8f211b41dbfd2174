/*
 * Describes an alert template: trigger type, animation, sound path, display time, message, colors,
 * font size and a premium flag, with defaults filling anything a caller omits. The companion holds
 * two fixed catalogs, a free set and a premium set. Messages carry brace tokens such as {user},
 * {amount} and {count}, and nothing here replaces them.
 */
package com.ralravex.streamkit.model

/**
 * The hex color literals are larger than the Int range, so Kotlin types them as Long, and toInt
 * keeps the low 32 bits as a negative ARGB int.
 */
data class Alert(
    val id: String,
    val name: String,
    val type: AlertType,
    val animationStyle: AnimationStyle = AnimationStyle.SLIDE_IN,
    val soundPath: String = "",
    val duration: Int = 5000, // ms
    val message: String = "",
    val accentColor: Int = 0xFFFF3131.toInt(),
    val textColor: Int = 0xFFEAEAFF.toInt(),
    val fontSize: Int = 24,
    val isPremium: Boolean = false
) {
    companion object {
        /**
         * Four free templates, one each for follow, subscription, donation and raid. All keep
         * isPremium false and the default 5000 ms duration and colors.
         */
        val BUILT_IN = listOf(
            Alert(
                id = "follow_basic",
                name = "New Follower",
                type = AlertType.FOLLOW,
                animationStyle = AnimationStyle.SLIDE_IN,
                message = "{user} just followed!"
            ),
            Alert(
                id = "sub_basic",
                name = "New Subscriber",
                type = AlertType.SUBSCRIPTION,
                animationStyle = AnimationStyle.BOUNCE,
                message = "{user} subscribed!"
            ),
            Alert(
                id = "donation_basic",
                name = "Donation",
                type = AlertType.DONATION,
                animationStyle = AnimationStyle.FADE_IN,
                message = "{user} donated {amount}!"
            ),
            Alert(
                id = "raid_basic",
                name = "Raid Alert",
                type = AlertType.RAID,
                animationStyle = AnimationStyle.PIXEL_BURST,
                message = "{user} is raiding with {count} viewers!"
            )
        )

        /**
         * Three templates with isPremium true. There is no premium raid entry, and no id repeats
         * across this list and BUILT_IN.
         */
        val PREMIUM = listOf(
            Alert(
                id = "follow_neon",
                name = "Neon Follow",
                type = AlertType.FOLLOW,
                animationStyle = AnimationStyle.PIXEL_BURST,
                message = "{user} just followed!",
                isPremium = true
            ),
            Alert(
                id = "sub_fire",
                name = "Fire Sub",
                type = AlertType.SUBSCRIPTION,
                animationStyle = AnimationStyle.GLITCH,
                message = "{user} subscribed!",
                isPremium = true
            ),
            Alert(
                id = "donation_epic",
                name = "Epic Donation",
                type = AlertType.DONATION,
                animationStyle = AnimationStyle.GLITCH,
                message = "{user} donated {amount}!",
                isPremium = true
            )
        )
    }
}
