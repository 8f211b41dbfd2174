package com.ralravex.streamkit.model

import org.junit.Assert.assertEquals
import org.junit.Test

class OverlayTest {

    /** Saving, loading and exporting store the elements as one comma-joined string. */
    @Test
    fun elementsSurviveStorageAndNoElementsStayNone() {
        val elements = listOf("Webcam", "Game Capture", "Webcam")
        assertEquals(elements, Overlay.deserializeElements(Overlay.serializeElements(elements)))
        assertEquals(emptyList<String>(), Overlay.deserializeElements(Overlay.serializeElements(emptyList())))
    }
}
