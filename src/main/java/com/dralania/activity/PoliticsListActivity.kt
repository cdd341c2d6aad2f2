/*
 * Hosts one PoliticsListFragment in frame_content. The intent's extras decide whether it lists the
 * user's own questions or one author's, and the bar's title follows the same choice.
 */
package com.dralania.activity

import android.os.Bundle
import com.dralania.controller.MyPoliticsListController
import com.dralania.controller.PoliticsListController
import com.dralania.fragment.PoliticsListFragment
import com.sobey.model.activity.BaseBackActivity
import com.sobey.newsmodule.R

/**
 * My politics (FROM_USER_CENTER) or one author's politics (CURRENT_AUTHORID, MEDIA_AUTHOR_NAME):
 * the extras are PoliticsListFragment.newInstance's arguments under the fragment's keys.
 */
open class PoliticsListActivity : BaseBackActivity() {
    override fun getLayoutResID(): Int = R.layout.activity_politics_list

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fromUserCenter = intent.getBooleanExtra(PoliticsListFragment.FROM_USER_CENTER, false)
        val authorName = intent.getStringExtra(PoliticsListFragment.MEDIA_AUTHOR_NAME)
        // A missing author-name extra leaves the title null.
        title = if (fromUserCenter) "我的问政" else authorName
        // Adds the fragment only on a first start, because after a recreation the fragment manager
        // restores the one it added. Adding again would stack a second list in the frame.
        if (savedInstanceState == null) {
            val controller = if (fromUserCenter) MyPoliticsListController() else PoliticsListController()
            val fragment = PoliticsListFragment.newInstance(intent.getStringExtra("CURRENT_AUTHORID"), authorName, fromUserCenter, controller)
            supportFragmentManager.beginTransaction().add(R.id.frame_content, fragment).commit()
        }
    }
}
