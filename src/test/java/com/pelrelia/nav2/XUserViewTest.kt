/*
 * Robolectric tests of XUserView, the view at the head of the top bar: with no stored user it
 * shows the TopBarItem logo, and with a stored user it shows that user's icon. Each test builds
 * its own activity. Glide.tearDown() after each test drops the Glide instance, so loads from one
 * test do not carry into the next. The glide_itemview_id tag tells the two cases apart.
 */
package com.pelrelia.nav2

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import com.bumptech.glide.Glide
import com.dralania.storeUser
import com.dralania.waitFor
import com.sobey.model.R
import com.sobey.reslib.model.TopBarItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class XUserViewTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @After
    fun tearDown() = Glide.tearDown()

    // Attaches an XUserView with the logo asset, waits until it shows a loaded image (not the
    // placeholder) and checks that it sized itself to a top_action_bar_height square.
    private fun attachAndShow(): XUserView {
        val view = XUserView(activity)
        view.topBarItem = TopBarItem().apply { logo = "file:///android_asset/top_logo.png" }
        activity.setContentView(view)
        waitFor { view.drawable is BitmapDrawable }
        val side = activity.resources.getDimensionPixelOffset(R.dimen.top_action_bar_height)
        assertEquals(side, view.layoutParams.width)
        assertEquals(side, view.layoutParams.height)
        return view
    }

    @Test
    fun guestSeesTheLogo() {
        // A guest's view carries "aaa" under glide_itemview_id.
        assertEquals("aaa", attachAndShow().getTag(R.id.glide_itemview_id))
    }

    @Test
    fun loggedInUserSeesTheirIcon() {
        // The user is stored before the view is attached, so the user already exists when the view
        // chooses what to load. In this case the tag stays unset.
        storeUser(activity, "u1", "张三", "file:///android_asset/user_icon.png")
        assertNull(attachAndShow().getTag(R.id.glide_itemview_id))
    }

}
