/*
 * Keeps a process-wide reference to the application, set in onCreate. It also creates the database
 * and repository lazily on first use.
 */
package com.ralravex.streamkit

import android.app.Application
import com.ralravex.streamkit.data.AppDatabase
import com.ralravex.streamkit.data.OverlayRepository

class StreamKitApp : Application() {
    
    companion object {
        @Volatile
        private var INSTANCE: StreamKitApp? = null
        
        fun getInstance(): StreamKitApp {
            // Any call made before onCreate has run finds INSTANCE null and throws.
            return INSTANCE ?: throw IllegalStateException("StreamKitApp not initialized. Ensure the application class is set in AndroidManifest.")
        }
    }
    
    // Created lazily on first access
    val database: AppDatabase by lazy {
        AppDatabase.getInstance(this)
    }
    
    /**
     * Each access returns the same repository, built on the first read.
     */
    val repository: OverlayRepository by lazy {
        OverlayRepository(this)
    }

    override fun onCreate() {
        super.onCreate()
        INSTANCE = this
    }
}
