/*
 * Drives the ask screen end to end under Robolectric. Each test starts from reset request data and
 * a signed-in user. It fills the form through its view ids, then checks the toasts, whether the
 * screen finishes, and the lists the question then appears in.
 */
package com.dralania.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.dralania.fragment.PoliticsListFragment
import com.dralania.storeUser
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NeedToAskingPoliticsActivityTest {
    @Before
    fun reset() {
        // Runs before each test, so every case starts from the same request state and the same
        // stored user.
        DataInvokeUtil.reset()
        storeUser(RuntimeEnvironment.getApplication(), "u2", "李四")
    }

    private fun ask(title: String, content: String): NeedToAskingPoliticsActivity {
        // The title extra names the screen's bar, and targetDepartment becomes the question's
        // authorId, checked later as a2.
        val intent = Intent().putExtra("title", "市教育局").putExtra("targetDepartment", "a2")
        val activity = Robolectric.buildActivity(NeedToAskingPoliticsActivity::class.java, intent).setup().get()
        assertEquals("市教育局", activity.mTitlebar_name.text)
        activity.findViewById<EditText>(R.id.askTitle).setText(title)
        activity.findViewById<EditText>(R.id.askContent).setText(content)
        activity.findViewById<View>(R.id.askSend).performClick()
        return activity
    }

    private fun list(intent: Intent): List<String> {
        val activity = Robolectric.buildActivity(PoliticsListActivity::class.java, intent).setup().get()
        val list = activity.supportFragmentManager.findFragmentById(R.id.frame_content) as PoliticsListFragment
        waitFor { list.recyclerAdapter.data.isNotEmpty() }
        // Flattens each row to title|userId|authorId, so whole rows compare as one string.
        return list.recyclerAdapter.data.map { it.title + "|" + it.userId + "|" + it.authorId }
    }

    @Test
    fun sentQuestionIsListedInMyPoliticsAndTheAuthors() {
        val activity = ask("食堂卫生", "学校食堂卫生需要检查")
        waitFor { activity.isFinishing }
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        val mine = list(Intent().putExtra(PoliticsListFragment.FROM_USER_CENTER, true))
        // The question just sent is expected at the top of the user's own list.
        assertEquals("食堂卫生|u2|a2", mine[0])
        // Every row of the user's list must belong to the signed-in user u2.
        assertEquals(listOf("u2"), mine.map { it.split("|")[1] }.distinct())
        // The same question must also head department a2's list, reached through the author extra
        // instead of FROM_USER_CENTER.
        assertEquals("食堂卫生|u2|a2", list(Intent().putExtra("CURRENT_AUTHORID", "a2"))[0])
    }

    @Test
    fun recreatedScreenKeepsOneFormWithTheTypedText() {
        val intent = Intent().putExtra("title", "市教育局").putExtra("targetDepartment", "a2")
        val controller = Robolectric.buildActivity(NeedToAskingPoliticsActivity::class.java, intent).setup()
        controller.get().findViewById<EditText>(R.id.askTitle).setText("食堂卫生")
        // recreate destroys and rebuilds the activity with its saved state. This checks that the
        // form fragment is not added a second time and that the EditText keeps its text.
        val activity = controller.recreate().get()
        assertEquals(1, activity.findViewById<ViewGroup>(R.id.frame_content).childCount)
        assertEquals("食堂卫生", activity.findViewById<EditText>(R.id.askTitle).text.toString())
    }

    @Test
    fun emptyFieldIsRefused() {
        // A single space trims to empty, so the refusal toast shows and the screen must stay open.
        val activity = ask("食堂卫生", " ")
        assertEquals("请填写标题和内容", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }
}
