/*
 * A Room entity for the overlays table that stores canvas size, background color, element ids
 * packed into one comma-joined string, and timestamps. The companion and Converters split and join
 * that string the same way.
 */
package com.ralravex.streamkit.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With id 0, Room assigns the key on insert. Each timestamp default is read on its own, so the two
 * can differ by a millisecond.
 */
@Entity(tableName = "overlays")
data class Overlay(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val name: String,
    val width: Int = 1920,
    val height: Int = 1080,
    val elementsJson: String = "",
    val backgroundColor: String = "#0A0A0F",
    val isExported: Boolean = false,
    val createdAt: Long = System.currentTimeMillis(),
    val updatedAt: Long = System.currentTimeMillis()
) {
    companion object {
        fun serializeElements(elementIds: List<String>): String =
            elementIds.joinToString(",")

        /**
         * An empty string gives an empty list, so a list holding only an empty id comes back
         * empty. An id that contains a comma comes back as two ids.
         */
        fun deserializeElements(data: String): List<String> =
            if (data.isEmpty()) emptyList() else data.split(",")
    }

    class Converters {
        fun fromList(value: List<String>): String = value.joinToString(",")

        fun toList(value: String): List<String> =
            if (value.isEmpty()) emptyList() else value.split(",")
    }
}
