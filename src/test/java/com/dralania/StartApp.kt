/*
 * Robolectric test used as a runner rather than a check: it asserts nothing beyond waiting for the
 * first rows.
 */
package com.dralania

import com.dralania.activity.PoliticsMainActivity
import com.dralania.fragment.PoliticsListFragment
import com.sobey.newsmodule.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The start command (README): opens the launcher, lets page 1 load and prints the screen's texts. */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(PoliticsMainActivity::class.java).setup().visible().get()
        // The cast holds because the launcher shows the politics column first, and commitNow has
        // attached it by the end of setup.
        val list = activity.supportFragmentManager.findFragmentById(R.id.navContent) as PoliticsListFragment
        waitFor { list.recyclerView.childCount > 0 }
        // isShown also drops views inside hidden parents, so only what is on screen gets printed.
        texts(activity.window.decorView).filter { it.isShown && it.text.isNotEmpty() }.forEach { println(it.text) }
    }
}
