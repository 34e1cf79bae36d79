/*
 * Hosts a NavHostFragment from the layout and copies each destination's label into the title view,
 * so the title follows navigation. The back view hands its clicks to a TitleUiClickListener with
 * code 1.
 */
package com.dm.ime.dmaccount

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.dm.ime.R
import com.dm.ime.input.bar.ui.TitleUiClickListener

/**
 * The account screens: the account page and the login page, in one navigation graph.
 */
class DMAccountActivity : AppCompatActivity() {
    lateinit var mMainNavFragment: NavHostFragment

    val navController: NavController
        get() = mMainNavFragment.navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dmaccount)
        // Must come after setContentView, which creates the fragment from the layout; the cast
        // throws if that id holds another kind of fragment.
        mMainNavFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        findViewById<TextView>(R.id.back)!!.setOnClickListener(TitleUiClickListener(this, 1))
        // Also fires for the start destination, so the title is set as soon as the graph shows; a
        // destination without a label clears the text.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            findViewById<TextView>(R.id.title)!!.text = destination.label
        }
    }

    /**
     * Falls back to the activity's own handling when the graph has nothing left to pop.
     */
    override fun onSupportNavigateUp(): Boolean = navController.navigateUp() || super.onSupportNavigateUp()
}
