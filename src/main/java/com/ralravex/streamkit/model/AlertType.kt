/*
 * Lists the six alert triggers, each with a label for display.
 */
package com.ralravex.streamkit.model

enum class AlertType(val displayName: String) {
    FOLLOW("Follow"),
    SUBSCRIPTION("Subscription"),
    DONATION("Donation"),
    RAID("Raid"),
    HOST("Host"),
    BITS("Bits");

    companion object {
        /**
         * An ordinal out of range, such as -1 or 6, gives FOLLOW instead of throwing.
         */
        fun fromOrdinal(ordinal: Int): AlertType {
            return entries.getOrElse(ordinal) { FOLLOW }
        }
    }
}
