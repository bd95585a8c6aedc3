/*
 * Shows the theme picker: a ViewPager filled by ThemesViewPagerAdapter, with a TabLayout bound to
 * it and a close button that finishes the screen.
 */
package app.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.databinding.ActivityThemesBinding
import app.ui.ThemesViewPagerAdapter
import shared.SharedApp
import shared.viewsUi.setNavBarLightFG
import shared.viewsUi.setStatusBarLightFG
import shared.viewsUi.edgetoedge.ActivityEdgeToEdge

class ActivityThemes : ActivityEdgeToEdge() {

    companion object {
        fun show(context: Context) {
            context.startActivity(
                Intent(context, ActivityThemes::class.java)
            )
        }
    }

    lateinit var binding: ActivityThemesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SharedApp.session.addHolderWithLifecycle(this, lifecycle)
        // Both bars always get a light foreground here, unlike ActivityMain, which derives it from
        // skin_isLight.
        setNavBarLightFG(true)
        setStatusBarLightFG(true)
        binding = ActivityThemesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.buttonClose.setOnClickListener {
            finish()
        }

        binding.viewPager.adapter = ThemesViewPagerAdapter(this, supportFragmentManager)
        // The tabs take their titles from the adapter's page titles and follow the pager's
        // position.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }
}
