/*
 * Robolectric tests of PoliticsListFragment, both inside PoliticsMainActivity and as a bare column
 * whose catalog id picks the data set. Paging goes through the fragment's refreshLayout:
 * autoLoadMore asks for the next page, and waitFor polls the adapter or the state until the
 * asynchronous reply is shown. Failures are produced in two ways: by calling getPoliticListFailed
 * directly, or by swapping the fragment's controller for one that fails. The activities the
 * fragment starts are read back from Robolectric's shadow of the host activity.
 */
package com.dralania.fragment

import android.support.v4.app.FragmentActivity
import android.view.View
import android.view.ViewGroup
import com.dralania.activity.NeedToAskingPoliticsActivity
import com.dralania.activity.PoliticsItemDetailActivity
import com.dralania.activity.PoliticsMainActivity
import com.dralania.controller.IPoliticListController
import com.dralania.controller.PoliticsListListener
import com.dralania.findText
import com.dralania.openAuthorScreen
import com.dralania.waitFor
import com.pelrelia.nav2.XUserView
import com.sobey.model.news.CatalogItem
import com.sobey.model.view.floatwin.FloatButtonGroup
import com.sobey.newsmodule.R
import com.sobey.newsmodule.fragment.nav2.BaseRecyclerListFragment.Companion.TYPE_NET_NOT_GIVE_FORCE
import com.sobey.newsmodule.fragment.nav2.BaseRecyclerListFragment.Companion.TYPE_NO_CONTENT
import com.sobey.reslib.util.DataInvokeUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PoliticsListFragmentTest {
    @Before
    fun reset() = DataInvokeUtil.reset()

    /**
     * Hosts a new fragment for one catid in a plain FragmentActivity. catalogItem is assigned
     * before the fragment is added, so it is set ahead of the fragment's lifecycle callbacks.
     */
    private fun column(catid: String): PoliticsListFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = PoliticsListFragment.newInstance()
        fragment.catalogItem = CatalogItem(catid)
        // commitNow runs the transaction at once, so the fragment and its views exist when the
        // helper returns. A plain commit would only queue the transaction.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    @Test
    fun startShowsPoliticsColumnPagesAndOpensDetail() {
        val activity = Robolectric.buildActivity(PoliticsMainActivity::class.java).setup().get()
        assertTrue(activity.findViewById<ViewGroup>(R.id.topBar).getChildAt(0) is XUserView)
        val list = activity.supportFragmentManager.findFragmentById(R.id.navContent) as PoliticsListFragment
        // The first page lists 15 items, and the load-more below brings the total to 22.
        waitFor { list.recyclerAdapter.data.size == 15 }
        assertTrue(list.mRootView.getChildAt(1) is FloatButtonGroup)
        list.refreshLayout.autoLoadMore()
        waitFor { list.recyclerAdapter.data.size == 22 }
        // A third load-more must add nothing. Waiting for laid-out rows lets the list settle
        // before the count is checked.
        list.refreshLayout.autoLoadMore()
        waitFor { list.recyclerView.childCount > 0 }
        assertEquals(22, list.recyclerAdapter.data.size)
        list.recyclerView.getChildAt(0).performClick()
        // Tapping the first row starts the detail screen with item id 22 as a long extra. The 0
        // default would mean the extra was missing.
        assertEquals(22L, shadowOf(activity).nextStartedActivity.getLongExtra(PoliticsItemDetailActivity.ID, 0))
        // The media tab replaces the fragment in navContent with the media-account list.
        activity.findViewById<View>(R.id.navMedia).performClick()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.navContent) is PoliticsMediaNumberTypeListFragment)
    }

    @Test
    fun emptyFirstPageWithAndWithoutComponents() {
        val empty = column("none")
        // A column with neither items nor components shows the no-content state.
        waitFor { empty.currentState == TYPE_NO_CONTENT }
        val components = column("media")
        // The media column's first page puts one component into the header. With that component
        // shown, no empty state is set and autoLoadMore is refused.
        waitFor { components.headerViewContainer!!.childCount == 1 }
        assertNull(components.currentState)
        assertFalse(components.refreshLayout.autoLoadMore())
    }

    @Test
    fun errorToastsAndShowsNetworkStateUntilItemsAreListed() {
        val list = column("politics")
        // This is called directly, before the first reply arrives. The null message is toasted as
        // an empty string, and the network-error state is shown.
        list.getPoliticListFailed(null)
        assertEquals("", ShadowToast.getTextOfLatestToast())
        assertEquals(TYPE_NET_NOT_GIVE_FORCE, list.currentState)
        // The request started when the fragment opened still lists its 15 items afterwards.
        waitFor { list.recyclerAdapter.data.size == 15 }
        // a failed load-more leaves the listed items in view, and the next one asks for the same page
        val server = list.controller!!
        // Delegating by server keeps every other controller call. Only getPoliticList is replaced,
        // and it fails at once with a message.
        list.controller = object : IPoliticListController by server {
            override fun getPoliticList(operationStatus: String, pageNumber: Int, orderField: String, authorId: String?,
                                        listListener: PoliticsListListener?, navId: String?) = listListener!!.getPoliticListFailed("网络错误")
        }
        list.refreshLayout.autoLoadMore()
        // The failure is toasted with its message, but the state stays null because items are
        // already listed.
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast())
        assertNull(list.currentState)
        list.controller = server
        list.refreshLayout.autoLoadMore()
        // Reaching 22 items confirms that page 2 is loaded after the failed attempt, not skipped.
        waitFor { list.recyclerAdapter.data.size == 22 }
    }

    @Test
    fun authorScreenSortsByTabAndItsLastTabAsks() {
        // openAuthorScreen returns the activity it started and that screen's list fragment.
        val (activity, list) = openAuthorScreen()
        // The "最热" tab sorts by hit count, descending, and still shows only author a1's items.
        list.table!!.findText("最热").performClick()
        waitFor { list.recyclerAdapter.data.map { it.hitCount } == list.recyclerAdapter.data.map { it.hitCount }.sortedDescending() }
        assertEquals(listOf("a1"), list.recyclerAdapter.data.map { it.authorId }.distinct())
        // The last tab opens no list. Instead it starts NeedToAskingPoliticsActivity with the
        // title "市交通局".
        list.table!!.findText("我要问政").performClick()
        val ask = shadowOf(activity).nextStartedActivity
        assertEquals(NeedToAskingPoliticsActivity::class.java.name, ask.component!!.className)
        assertEquals("市交通局", ask.getStringExtra("title"))
    }
}
