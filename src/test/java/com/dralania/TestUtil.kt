/*
 * Shared Robolectric helpers for polling the main looper, seeding the stored user, walking the
 * view tree for text, and opening an author's list screen.
 */
package com.dralania

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dralania.fragment.PoliticsListFragment
import com.sobey.newsmodule.R
import com.zimeiti.details.MediaAuthorDetailActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until cond holds; background requests land in between. */
fun waitFor(timeoutMs: Long = 5000, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // Idling the paused main looper runs the posted work, including results that io threads
        // have handed back through observeOn.
        shadowOf(Looper.getMainLooper()).idle()
        if (cond()) return
        // The deadline is checked after cond, so a condition met right at the deadline still
        // passes.
        if (System.currentTimeMillis() > end) throw AssertionError("timed out")
        // A short sleep gives the background threads time to finish before the next idle.
        Thread.sleep(10)
    }
}

/** What the login screen, outside this module, stores for a signed-in user. */
fun storeUser(context: Context, userid: String, username: String, avatar: String = "") {
    // commit writes synchronously, so the values are stored before the call returns.
    context.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit()
        .putString("userid", userid).putString("username", username).putString("avatar", avatar).commit()
}

/** Every TextView under view, in drawing order. */
fun texts(view: View): List<TextView> = when (view) {
    is TextView -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/**
 * Throws NoSuchElementException when no TextView has exactly that text, which is why callers wrap
 * it in runCatching to poll.
 */
fun View.findText(text: String): TextView = texts(this).first { it.text.toString() == text }

/** The author screen of 市交通局 (a1), once its 9 items are listed. */
fun openAuthorScreen(): Pair<MediaAuthorDetailActivity, PoliticsListFragment> {
    val intent = Intent().putExtra("CURRENT_AUTHORID", "a1").putExtra(PoliticsListFragment.MEDIA_AUTHOR_NAME, "市交通局")
    val activity = Robolectric.buildActivity(MediaAuthorDetailActivity::class.java, intent).setup().get()
    val list = activity.supportFragmentManager.findFragmentById(R.id.frame_content) as PoliticsListFragment
    // Exactly nine rows are required; any other count ends in the timeout's AssertionError.
    waitFor { list.recyclerAdapter.data.size == 9 }
    return activity to list
}
