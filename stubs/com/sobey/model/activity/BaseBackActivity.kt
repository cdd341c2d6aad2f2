// Stand-in for the maker's base activity: a title bar (back, title, more) above the layout of
// getLayoutResID(); results of requests the activity starts are handed on to its fragments.
package com.sobey.model.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import android.widget.TextView
import com.sobey.assembly.views.PressImageView
import com.sobey.newsmodule.R

abstract class BaseBackActivity : FragmentActivity() {
    val TAG: String = javaClass.simpleName
    lateinit var mRootView: View
    lateinit var mTitlebar_name: TextView
    lateinit var mTop_backContainer: View
    lateinit var mTitlebar_MoreContainer: View
    lateinit var mTitlebar_More: PressImageView
    lateinit var mMoreText: TextView

    abstract fun getLayoutResID(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val height = resources.getDimensionPixelSize(R.dimen.top_action_bar_height)
        mTop_backContainer = TextView(this).apply { text = "返回"; gravity = Gravity.CENTER; setOnClickListener { finish() } }
        mTitlebar_name = TextView(this).apply { gravity = Gravity.CENTER; textSize = 18f }
        mTitlebar_More = PressImageView(this)
        mMoreText = TextView(this).apply { text = "更多"; gravity = Gravity.CENTER }
        mTitlebar_MoreContainer = LinearLayout(this).apply {
            addView(mMoreText, LinearLayout.LayoutParams(height, height))
            addView(mTitlebar_More, LinearLayout.LayoutParams(height, height))
            visibility = View.GONE
            setOnClickListener { moreClicked() }
        }
        val bar = LinearLayout(this).apply {
            addView(mTop_backContainer, LinearLayout.LayoutParams(height, height))
            addView(mTitlebar_name, LinearLayout.LayoutParams(0, height, 1f))
            addView(mTitlebar_MoreContainer)
        }
        mRootView = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(bar)
            addView(layoutInflater.inflate(getLayoutResID(), this, false), LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
        }
        setContentView(mRootView)
        setRootViewBackground()
    }

    override fun onTitleChanged(title: CharSequence?, color: Int) {
        super.onTitleChanged(title, color)
        mTitlebar_name.text = title
    }

    open fun moreClicked() {}

    open fun setRootViewBackground() {
        mRootView.setBackgroundColor(Color.WHITE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.fragments.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }
}
