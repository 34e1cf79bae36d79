/*
 * Hosts the settings screens in one navigation host, with a toolbar driven by the navigation
 * controller and by a view model that supplies its title and shadow. On a launcher start it first
 * runs the setup activity if any setup page is unfinished, and routes the intent only after that
 * activity returns. Otherwise it routes the intent at once. Routing moves to an optional
 * destination from the intent, then may show a permission prompt a second later. Accessibility
 * events from the window and from preference lists are rewritten to announce the current
 * destination's label.
 */
package com.dm.ime.ui.main

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate
import com.elvator.phoneapp.DMSpeakManager
import com.dm.ime.R
import com.dm.ime.data.prefs.AppPrefs
import com.dm.ime.databinding.ActivityMainBinding
import com.dm.ime.input.dialog.PermissionPromptClickListener
import com.dm.ime.ui.setup.SetupActivity
import com.dm.ime.ui.setup.SetupPage
import com.dm.ime.utils.Ini
import com.dm.ime.utils.appContext
import com.dm.ime.utils.applyTranslucentSystemBars
import com.dm.ime.utils.postDelay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivity : AppCompatActivity() {
    private val viewModel: MainViewModel by viewModels()
    lateinit var mMainNavFragment: NavHostFragment
    lateinit var navController: NavHostController

    /**
     * The prompt appears only when the stored requestPermissions flag is true and Ini.shouldShowUp
     * agrees. The cancel button only dismisses the dialog.
     */
    fun checkPermissions() {
        if (AppPrefs.instance.internal.requestPermissions.getValue() && Ini.shouldShowUp(this)) {
            DMSpeakManager.requestTouchExplorationMode(1, appContext)
            AlertDialog.Builder(this).setTitle(R.string.title_request_permissions)
                .setMessage(R.string.request_permissions)
                .setPositiveButton(R.string.go_get_it, PermissionPromptClickListener(this, 0))
                .setNegativeButton(R.string.cancel) { _, _ -> }.create().show()
        }
    }

    /**
     * Replaces the class name with the primary fragment's class and the text with the current
     * destination's label alone. Both are force-unwrapped, so this needs onCreate to have set up
     * navigation and a destination to be current.
     */
    override fun dispatchPopulateAccessibilityEvent(event: AccessibilityEvent?): Boolean {
        val result = super.dispatchPopulateAccessibilityEvent(event)
        val primaryNav = mMainNavFragment.childFragmentManager.primaryNavigationFragment
        event?.className = primaryNav!!.javaClass.name
        event?.text?.clear()
        event?.text?.add(navController.currentDestination!!.label)
        return result
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        applyTranslucentSystemBars()

        val layoutInflater = layoutInflater
        // The view is inflated without a parent and then bound, so the view lookups and the
        // binding share one view tree.
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)

        val navHostFragment = view.findViewById<FragmentContainerView>(R.id.nav_host_fragment)!!
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)!!
        val binding = ActivityMainBinding.bind(view)

        // Returning the insets unchanged from this listener replaces the root's default inset
        // handling.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            insets
        }

        setContentView(view)

        setSupportActionBar(toolbar)

        // With an empty top-level set, every destination shows an Up arrow. The fallback reports
        // navigate-up as handled when nothing is left to pop.
        val appBarConfiguration = AppBarConfiguration(emptySet()) { true }
        mMainNavFragment = navHostFragment.getFragment<NavHostFragment>()
        navController = mMainNavFragment.navController as NavHostController

        toolbar.setupWithNavController(navController, appBarConfiguration)

        // Overrides the Up handling installed just above, so the arrow acts like system Back.
        toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }

        viewModel.toolbarTitle.observe(this) {
            binding.toolbar.title = it
        }

        viewModel.toolbarShadow.observe(this) {
            // Converts 4dp to pixels. For example, a density of 2.0 gives an elevation of 8px.
            binding.toolbar.elevation = if (it) 4 * resources.displayMetrics.density else 0f
        }

        // The toolbar shadow is hidden only on themeFragment.
        navController.addOnDestinationChangedListener { _, destination: NavDestination, _ ->
            viewModel.toolbarShadow.value = destination.id != R.id.themeFragment
            // The fragment lookup runs 300 ms later, after the navigation change has had time to
            // take effect. Only preference screens get the delegate.
            postDelay({
                val fragment = mMainNavFragment.childFragmentManager.primaryNavigationFragment
                if (fragment is PreferenceFragmentCompat) {
                    val listView = fragment.listView
                    // announce the current page title when the list window changes
                    listView.setAccessibilityDelegateCompat(object :
                        RecyclerViewAccessibilityDelegate(listView) {
                        override fun onPopulateAccessibilityEvent(host: View, event: AccessibilityEvent) {
                            super.onPopulateAccessibilityEvent(host, event)
                            // Other event types keep whatever the default delegate filled in.
                            if (event.eventType == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
                                event.className = fragment.javaClass.name
                                event.text.clear()
                                event.text.add(navController.currentDestination!!.label)
                            }
                        }
                    })
                }
            }, 300L)
        }

        intent?.let {
            if (it.action == Intent.ACTION_MAIN) {
                val pages = SetupPage.values()
                // True if at least one setup page reports it is not done.
                val undone = pages.any { !it.isDone() }
                if (undone) {
                    // Routing waits for the setup activity's result and runs whatever result code
                    // comes back.
                    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                        processIntent(intent)
                    }.launch(
                        Intent(
                            this, SetupActivity::class.java
                        )
                    )
                    addOnNewIntentListener { processIntent(it) }
                    // Returning here skips the immediate routing below, so the intent is handled
                    // only once.
                    return
                }
            }
        }
        processIntent(intent)
        // Intents delivered later to this running activity are routed the same way.
        addOnNewIntentListener { processIntent(it) }
    }

    override fun onPause() {
        super.onPause()
        // The flag is set every time the activity pauses, whether or not anything changed.
        AppPrefs.instance.internal.settingsChanged.setValue(true)
    }

    fun processIntent(intent: Intent) {
        // A missing extra yields -1, which means no navigation.
        val destination = intent.getIntExtra("navigationDest", -1)
        if (destination != -1) {
            navController.navigate(destination, null)
        }

        // The wait runs off the main thread, then checkPermissions runs back on lifecycleScope's
        // main dispatcher. The job is cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            withContext(Dispatchers.Default) {
                delay(1000)
            }
            checkPermissions()
        }
    }
}
