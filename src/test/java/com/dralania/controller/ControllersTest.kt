/*
 * Robolectric tests that call PoliticsListController and NavPListController and check what reaches
 * their listeners. The test class is itself both listeners: each callback stores its argument in
 * list, detail or error, and both error callbacks write the same error field. The controllers
 * answer asynchronously, so each test polls one of these fields with waitFor before it asserts.
 * DataInvokeUtil.reset() runs before every test.
 */
package com.dralania.controller

import com.dralania.model.detail.PoliticsDetailResult
import com.dralania.model.list.PoliticListListResult
import com.dralania.waitFor
import com.sobey.reslib.enums.GlobalSwitch
import com.sobey.reslib.util.DataInvokeUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ControllersTest : PoliticsListListener, PoliticsDetailListener {
    var list: PoliticListListResult? = null
    var detail: PoliticsDetailResult? = null
    var error: String? = null

    override fun getPoliticListResult(result: PoliticListListResult) { list = result }
    override fun getPoliticListError(msg: String) { error = msg }
    override fun getPoliticDetailResult(result: PoliticsDetailResult) { detail = result }
    override fun getPoliticDetailError(msg: String) { error = msg }

    @Before
    fun reset() = DataInvokeUtil.reset()

    @Test
    fun filteredSortedPagedList() {
        // The arguments are status filter, page number, sort field, author filter and listener.
        // The asserts expect every item on page 1 to have status "3" and author "a1", with praise
        // counts in descending order.
        PoliticsListController().getPoliticList("3", 1, "praiseCount", "a1", this)
        waitFor { list != null }
        val meta = list!!.data.meta
        assertEquals(listOf("a1"), meta.map { it.authorId }.distinct())
        assertEquals(listOf("3"), meta.map { it.operationStatus }.distinct())
        assertEquals(meta.map { it.praiseCount }.sortedDescending(), meta.map { it.praiseCount })
        // An empty status and a null author drop both filters, and page 2 is requested, ordered by
        // push time.
        PoliticsListController().getPoliticList("", 2, "pushTime", null, this)
        // list is still set from the first request, so waiting for non-null would pass at once.
        // The page number shows that the second reply has arrived.
        waitFor { list!!.data.paging.currentPage == 2 }
        assertEquals(2, list!!.data.paging.lastPage)
        assertEquals(7, list!!.data.meta.size)
    }

    @Test
    fun detailAndUnknownId() {
        PoliticsListController().getDetail(4, this, "u1")
        waitFor { detail != null }
        assertEquals("自来水水压偏低", detail!!.data.title)
        assertEquals(1, detail!!.data.interactionReplyDtoList.size)
        // Cleared so that the next wait sees only the reply for the unknown id.
        detail = null
        // An unknown id comes back through getPoliticDetailResult, not the error method, with
        // isState false.
        PoliticsListController().getDetail(999, this)
        waitFor { detail != null }
        assertFalse(detail!!.isState)
    }

    @Test
    fun failedRequestReachesErrorMethod() {
        // Page 0 is expected to fail, so the wait is on error rather than on list.
        PoliticsListController().getPoliticList("", 0, "pushTime", null, this)
        waitFor { error != null }
        // A null message passed to getPoliticListFailed must reach getPoliticListError as an empty
        // string, which replaces the message from the failed request.
        getPoliticListFailed(null)
        assertEquals("", error)
    }

    @Test
    fun navListFallsBackToGlobalSwitchesAndKeepsComponentJson() {
        NavPListController().getPoliticList("", 1, listListener = this, navId = "media")
        waitFor { list != null }
        val data = list!!.data
        assertEquals(GlobalSwitch.allowShowComment, data.show_switch.allowShowComment)
        val component = data.components[0]
        // assertSame requires each component to hold the list's own ShowSwitch instance, not an
        // equal copy.
        assertSame(data.show_switch, component.mShowSwitch)
        assertEquals("融媒号推荐", component.orginDataObject.getString("title"))
        // orginData must be exactly the string form of orginDataObject, so both carry the same
        // component JSON.
        assertEquals(component.orginDataObject.toString(), component.orginData)
    }
}
