/*
 * Exercises the question detail screen under Robolectric: the rows built for a question, liking,
 * the owner's rating dialog, and commenting. Each test first resets the request data. Tests wait
 * on visible results such as toasts and badge texts, because each request's answer is only
 * delivered when waitFor idles the main looper.
 */
package com.dralania.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.RatingBar
import com.dralania.model.PoliticsAppRaise
import com.dralania.model.PoliticsItem
import com.dralania.model.PoliticsProgressHeader
import com.dralania.model.PoliticsReplyHeader
import com.dralania.model.detail.PoliticsProcessItem
import com.dralania.model.detail.PoliticsReplyItem
import com.dralania.findText
import com.dralania.storeUser
import com.dralania.view.RaiseBottomDialog
import com.dralania.waitFor
import com.sobey.newsmodule.R
import com.sobey.newsmodule.activity.CommentActivity
import com.sobey.reslib.util.DataInvokeUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PoliticsItemDetailActivityTest {
    /**
     * A getter, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        DataInvokeUtil.reset()
    }

    /**
     * Returns the ActivityController rather than the activity, so a test can drive later lifecycle
     * steps such as pause and resume.
     */
    private fun open(id: Long) = Robolectric.buildActivity(PoliticsItemDetailActivity::class.java,
        Intent(app, PoliticsItemDetailActivity::class.java).putExtra(PoliticsItemDetailActivity.ID, id)).setup()

    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun showsItemWithProgressRepliesAndCommentCount() {
        val a = open(3).get()
        waitFor { a.adapter.data.isNotEmpty() }
        val data = a.adapter.data
        assertEquals("学校周边交通拥堵", (data[0] as PoliticsItem).title)
        // Rows follow a fixed order: the item, the progress header and its entries, then the reply
        // header and its replies. Question 3 has one entry of each kind, five rows in all.
        assertTrue(data[1] is PoliticsProgressHeader && data[2] is PoliticsProcessItem)
        assertTrue(data[3] is PoliticsReplyHeader && data[4] is PoliticsReplyItem)
        assertEquals(5, data.size)
        // More than one laid-out child means the header rows are bound, so findText can reach
        // 办理进度.
        waitFor { a.recyclerView.childCount > 1 }
        a.recyclerView.findText("办理进度")
        assertEquals("2", a.mCommentBadgeView.badgeTextView.text.toString())
        assertEquals(View.VISIBLE, a.mCommentBadgeView.badgeTextView.visibility)
        assertEquals("14", a.likeBadgeView.badgeTextView.text.toString())
    }

    @Test
    fun likeThenUnlike() {
        storeUser(app, "u2", "李四")
        val a = open(3).get()
        val like = a.likeBadgeView
        // The first click must wait for the loaded count, since the like toggles from it: 14 to 15
        // and back to 14.
        waitFor { like.badgeTextView.text.toString() == "14" }
        like.performClick()
        waitFor { toast() == "点赞成功" }
        assertEquals("15", like.badgeTextView.text.toString())
        // isSelected tracks whether the user currently likes the item.
        assertTrue(like.isSelected)
        like.performClick()
        waitFor { toast() == "取消点赞成功" }
        assertEquals("14", like.badgeTextView.text.toString())
        assertFalse(like.isSelected)
    }

    @Test
    fun ownerRatesFinishedItem() {
        // Question 4 belongs to the stored user u1 and is expected to open the rating dialog by
        // itself once loaded.
        storeUser(app, "u1", "张三")
        val a = open(4).get()
        waitFor { ShadowDialog.getLatestDialog() is RaiseBottomDialog }
        val dialog = ShadowDialog.getLatestDialog()
        // No rating row exists until the rating is sent.
        assertFalse(a.adapter.data.any { it is PoliticsAppRaise })
        // The dialog's layout is the first child of its content view. Children 0 and 1 are the
        // RatingBar and the submit button, in the order RaiseBottomDialog adds them.
        val root = dialog.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        (root.getChildAt(0) as RatingBar).rating = 3f
        root.getChildAt(1).performClick()
        // A successful rating must append a PoliticsAppRaise with the chosen score, here 3, as the
        // last row.
        waitFor { a.adapter.data.lastOrNull() is PoliticsAppRaise }
        assertEquals(3, (a.adapter.data.last() as PoliticsAppRaise).score)
        assertEquals("评价成功", toast())
        // Scrolling to the end lets the recycler bind the new row, so its text can be found.
        a.recyclerView.scrollToPosition(a.adapter.itemCount - 1)
        waitFor { runCatching { a.recyclerView.findText("评分: 3") }.isSuccess }
        // The dialog is expected to have dismissed itself by now.
        assertFalse(dialog.isShowing)
    }

    @Test
    fun sentCommentRaisesCountAndIsListed() {
        // Question 2 starts with one comment.
        storeUser(app, "u2", "李四")
        val c = open(2)
        val a = c.get()
        val badge = a.mCommentBadgeView.badgeTextView
        waitFor { badge.text.toString() == "1" }
        a.findViewById<View>(R.id.letmeSay)!!.performClick()
        assertTrue(a.commentWin.isShowing)
        // The comment window's content is a row holding an EditText and a send button.
        val row = a.commentWin.contentView as ViewGroup
        (row.getChildAt(0) as EditText).setText("赞同")
        row.getChildAt(1).performClick()
        // Polls the comment list request directly until the sent text appears, rather than relying
        // on a toast.
        waitFor { DataInvokeUtil.getZiMeiTiApi().getCommentList(2, 6).blockingFirst().contains("赞同") }
        // The badge is checked after a pause and resume, the point at which the screen is expected
        // to refresh it from 1 to 2.
        c.pause().resume()
        waitFor { badge.text.toString() == "2" }

        a.mCommentBadgeView.performClick()
        // The badge tap starts CommentActivity, which is recorded rather than run, so the test
        // builds it from that intent.
        val next = shadowOf(a).nextStartedActivity
        assertEquals(CommentActivity::class.java.name, next.component!!.className)
        val list = Robolectric.buildActivity(CommentActivity::class.java, next).setup().get()
            .window.decorView.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ListView
        waitFor { list.adapter != null }
        // The list's first entry reads as the stored user's name, a colon, and the comment text.
        assertEquals("李四: 赞同", list.adapter.getItem(0))
    }
}
