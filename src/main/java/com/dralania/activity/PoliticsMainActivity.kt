/*
 * Builds the launcher screen: a top bar with the user view inserted first, two nav buttons, and a
 * content frame that shows one column fragment at a time. Each button swaps in a fresh fragment
 * through showColumn. showColumn gives the fragment a CatalogItem built from a string resource,
 * then replaces whatever was in navContent. The politics column is shown at start, and results of
 * activities started from here are handed on to the attached fragments.
 */
package com.dralania.activity

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.LinearLayout
import com.dralania.controller.NavPListController
import com.dralania.fragment.PoliticsListFragment
import com.dralania.fragment.PoliticsMediaNumberTypeListFragment
import com.pelrelia.nav2.XUserView
import com.sobey.model.news.CatalogItem
import com.sobey.newsmodule.R
import com.sobey.newsmodule.fragment.nav2.BaseRecyclerListFragment
import com.sobey.reslib.model.TopBarItem

/** The launcher: the politics column and the media-account column, one at a time, under a top bar with XUserView. */
class PoliticsMainActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_politics_main)
        val userView = XUserView(this)
        userView.topBarItem = TopBarItem().apply { logo = getString(R.string.top_bar_logo) }
        // Index 0 puts the user view before the bar's other children.
        findViewById<LinearLayout>(R.id.topBar).addView(userView, 0)
        findViewById<View>(R.id.navPolitics).setOnClickListener { showPolitics() }
        findViewById<View>(R.id.navMedia).setOnClickListener { showMedia() }
        showPolitics()
    }

    fun showPolitics() = showColumn(PoliticsListFragment.newInstance(controller = NavPListController()), R.string.politics_catid)

    fun showMedia() = showColumn(PoliticsMediaNumberTypeListFragment(), R.string.media_catid)

    private fun showColumn(fragment: BaseRecyclerListFragment<*>, catid: Int) {
        fragment.catalogItem = CatalogItem(getString(catid))
        // commitNow runs the replace at once, so the fragment is attached before this returns and
        // can be looked up by navContent right after setup.
        supportFragmentManager.beginTransaction().replace(R.id.navContent, fragment).commitNow()
    }

    /** The filter screen is started from this activity; its result goes on to the column. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every attached fragment receives every result, so each one has to check the request code
        // itself.
        supportFragmentManager.fragments.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }
}
