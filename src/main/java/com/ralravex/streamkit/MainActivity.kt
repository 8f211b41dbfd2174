/*
 * Inflates the main layout through view binding, makes it the content view, and then connects the
 * bottom navigation bar to the controller of the navigation host fragment. Up navigation goes
 * through the same controller and falls back to the default behaviour.
 */
package com.ralravex.streamkit

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.ralravex.streamkit.databinding.ActivityMainBinding

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        // This must follow the binding assignment and setContentView, because it reads binding and
        // looks up the host fragment in the inflated layout.
        setupNavigation()
    }

    private fun setupNavigation() {
        // The cast throws if no fragment with this id exists or if that fragment is not a
        // NavHostFragment.
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController

        binding.bottomNavigation.setupWithNavController(navController)
        
        // Reselecting the current tab does nothing
        binding.bottomNavigation.setOnItemReselectedListener { }
        
        // Keep bottom navigation visible on every destination
        navController.addOnDestinationChangedListener { _, _, _ ->
            binding.bottomNavigation.visibility = View.VISIBLE
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // navigateUp returns false at the start destination, and the superclass then decides.
        return navHostFragment.navController.navigateUp() || super.onSupportNavigateUp()
    }
}
