/*
 * Opens a screen whose title bar shows a caller-given title and hosts a
 * NeedToAskingPoliticsFragment in R.id.frame_content. startActivity packs the title, the id and
 * the needInvokeContentListApi flag into the Intent. onCreate puts the title in the title bar and
 * copies the other two extras into the fragment's arguments.
 */
package com.dralania.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import com.dralania.fragment.NeedToAskingPoliticsFragment
import com.sobey.model.activity.BaseBackActivity
import com.sobey.newsmodule.R

class NeedToAskingPoliticsActivity : BaseBackActivity() {

    var fragment: NeedToAskingPoliticsFragment? = null


    override fun getLayoutResID(): Int {
        return R.layout.activity_need_to_asking
    }

    companion object {
        @JvmOverloads
        fun startActivity(
            context: Context,
            title: String,
            mediaAuthorId: String,
            id: String,
            needInvokeContentListApi: Boolean = true
        ) {
            context.startActivity(Intent(context, NeedToAskingPoliticsActivity::class.java).apply {
                putExtra("title", title)
                // The id argument travels under the "targetDepartment" key, which onCreate reads
                // back for the fragment.
                putExtra("targetDepartment", id)
                putExtra("needInvokeContentListApi", needInvokeContentListApi)
            })

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = intent.getStringExtra("title")
        setTitle(title)
        mTitlebar_name?.apply {
            paint.isFakeBoldText = false
            setIncludeFontPadding(false)
            // The size is already in pixels from the dimen20sp resource, so COMPLEX_UNIT_PX keeps
            // it from being scaled a second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, this@NeedToAskingPoliticsActivity.resources.getDimensionPixelSize(R.dimen.dimen20sp).toFloat())
        }

        // A recreated screen gets its form back from the saved state, so the form is added only once.
        if (savedInstanceState == null) supportFragmentManager.run {
            beginTransaction().run {
                fragment = NeedToAskingPoliticsFragment()
                val bundle = Bundle()
                bundle.putString("targetDepartment", intent.getStringExtra("targetDepartment"))
                // The default of true matches the startActivity default, so an Intent without this
                // extra behaves the same.
                bundle.putBoolean("needInvokeContentListApi", intent.getBooleanExtra("needInvokeContentListApi", true))
                fragment?.arguments = bundle
                add(R.id.frame_content, fragment!!)
                // The add runs synchronously, so the fragment is attached before onCreate returns,
                // and the commit does not throw if state was already saved.
                commitNowAllowingStateLoss()
            }
        }
    }

    override fun setRootViewBackground() {
        mRootView.setBackgroundColor(0xfff5f5f5.toInt())
    }
}
