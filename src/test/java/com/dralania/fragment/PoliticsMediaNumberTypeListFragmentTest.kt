/*
 * Robolectric tests of the media-account column: searching by name, searching by a tag picked on a
 * wheel, rebuilding the search overlay, and opening the ask screen from a row. Before each test,
 * openColumn shows the column in PoliticsMainActivity through showMedia and waits for its first
 * three accounts. The activity is lazy, so it is built inside openColumn after
 * DataInvokeUtil.reset(). JUnit creates a new test instance for each test, so each test also gets
 * its own activity.
 */
package com.dralania.fragment

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.dralania.activity.PoliticsMainActivity
import com.dralania.findText
import com.dralania.texts
import com.dralania.waitFor
import com.sobey.newsmodule.R
import com.sobey.reslib.util.DataInvokeUtil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PoliticsMediaNumberTypeListFragmentTest {
    private val activity by lazy { Robolectric.buildActivity(PoliticsMainActivity::class.java).setup().get() }
    private lateinit var media: PoliticsMediaNumberTypeListFragment

    @Before
    fun openColumn() {
        DataInvokeUtil.reset()
        activity.showMedia()
        media = activity.supportFragmentManager.findFragmentById(R.id.navContent) as PoliticsMediaNumberTypeListFragment
        waitFor { media.recyclerAdapter.data.size == 3 }
    }

    /**
     * User names of the listed accounts, in adapter order.
     */
    private fun names() = media.recyclerAdapter.data.map { it.userName }

    @Test
    fun searchByName() {
        val search = media.findViewById<EditText>(R.id.searchText)
        // Submitting through the IME search action runs the search; "交通" matches exactly one
        // account name.
        search.setText("交通")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { names() == listOf("市交通局") }
        // A query that matches no account empties the list.
        search.setText("无此号")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // the column's component still shows, so the empty list gets no no-content state
        waitFor { names().isEmpty() && media.currentState == null }
    }

    @Test
    fun searchOverlayIsBuiltAgainWhenTheViewIsRecreated() {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // A touch-down on the search field adds an overlay to the activity's content view as one
        // extra child.
        val touch = { media.findViewById<EditText>(R.id.searchText).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0)) }
        touch()
        val withOverlay = content.childCount
        // Detaching and then attaching rebuilds the fragment's view. The old overlay must go with
        // it, so the content view loses one child.
        activity.supportFragmentManager.beginTransaction().detach(media).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(media).commitNow()
        assertEquals(withOverlay - 1, content.childCount)
        // Touching the new search field builds a fresh overlay, which restores the first count.
        touch()
        assertEquals(withOverlay, content.childCount)
    }

    @Test
    fun searchByTagOnTheWheel() {
        // image_start opens the tag wheel. Its rows arrive asynchronously, hence the wait for the
        // tag text.
        media.findViewById<View>(R.id.image_start).performClick()
        val wheel = media.findViewById<View>(R.id.wheelView)
        waitFor { texts(wheel).any { it.text.toString() == "公共服务" } }
        wheel.findText("公共服务").performClick()
        // tv_sure applies the tapped tag, which leaves only the one account listed under "公共服务".
        media.findViewById<View>(R.id.tv_sure).performClick()
        waitFor { names() == listOf("市供水公司") }
    }

    @Test
    fun tapOpensTheAskScreen() {
        // All three rows must be laid out before one of them can be tapped.
        waitFor { media.recyclerView.childCount == 3 }
        media.recyclerView.getChildAt(1).performClick()
        val ask = shadowOf(activity).nextStartedActivity
        // The second row's account opens the ask screen with "市教育局" as its title and "a2" as
        // targetDepartment.
        assertEquals("市教育局", ask.getStringExtra("title"))
        assertEquals("a2", ask.getStringExtra("targetDepartment"))
    }
}
