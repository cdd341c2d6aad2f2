/*
 * Checks the filter screen both on its own and as started from an author's list. It covers which
 * result the screen sets when a condition or an author is picked, and that the list reloads with
 * that choice.
 */
package com.dralania.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import com.dralania.openAuthorScreen
import com.dralania.waitFor
import com.sobey.newsmodule.R
import com.sobey.reslib.util.DataInvokeUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PoliticsFilterActivityTest {
    @Before
    fun reset() = DataInvokeUtil.reset()

    @Test
    fun chosenConditionReloadsTheList() {
        val (host, list) = openAuthorScreen()
        host.findViewById<View>(R.id.politicsFilter).performClick()
        // Robolectric records the start instead of running it, so the test builds the filter
        // activity itself from the recorded intent.
        val request = shadowOf(host).nextStartedActivityForResult
        assertEquals(28, request.requestCode)
        val filter = Robolectric.buildActivity(PoliticsFilterActivity::class.java, request.intent).setup().get()
        filter.moreClicked()
        // moreClicked alone sets no choice, so the result stays cancelled.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(filter).resultCode)
        (filter.findViewById<RadioGroup>(R.id.conditionGroup).getChildAt(4) as RadioButton).isChecked = true
        // Hands the filter's current result back to the host as if the filter had finished.
        shadowOf(host).receiveResult(request.intent, shadowOf(filter).resultCode, shadowOf(filter).resultIntent)
        // Checking condition child 4 must narrow the list to rows whose operationStatus is "4".
        waitFor { list.recyclerAdapter.data.map { it.operationStatus }.distinct() == listOf("4") }
        // The author a1 the screen was opened for must survive the reload.
        assertEquals(listOf("a1"), list.recyclerAdapter.data.map { it.authorId }.distinct())
    }

    @Test
    fun authorsShownAndOneChosen() {
        val filter = Robolectric.buildActivity(PoliticsFilterActivity::class.java).setup().get()
        val authors = filter.findViewById<ViewGroup>(R.id.obj)
        // Four buttons are expected: the 全部 (all) entry first, then three departments from the
        // request.
        waitFor { authors.childCount == 4 }
        assertEquals("全部", (authors.getChildAt(0) as RadioButton).text)
        (authors.getChildAt(2) as RadioButton).isChecked = true
        // Choosing a button sets RESULT_OK at once, before the screen finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(filter).resultCode)
        assertEquals("a2", shadowOf(filter).resultIntent.getStringExtra("CURRENT_AUTHORID"))
    }

    @Test
    fun allAuthorsClearsThePreselectedAuthor() {
        val intent = Intent().putExtra("CURRENT_AUTHORID", "a2")
        val filter = Robolectric.buildActivity(PoliticsFilterActivity::class.java, intent).setup().get()
        val authors = filter.findViewById<ViewGroup>(R.id.obj)
        waitFor { authors.childCount == 4 }
        (authors.getChildAt(0) as RadioButton).isChecked = true
        assertEquals(Activity.RESULT_OK, shadowOf(filter).resultCode)
        // Choosing 全部 sends an empty author id, clearing the one passed in.
        assertEquals("", shadowOf(filter).resultIntent.getStringExtra("CURRENT_AUTHORID"))
        // The preselected a2 button must be unchecked, so only one choice shows.
        assertFalse((authors.getChildAt(2) as RadioButton).isChecked)
    }
}
