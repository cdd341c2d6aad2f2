/*
 * Lets the user pick one filter condition and at most one author, and hands both back to the
 * caller as activity-result extras. The companion's startActivityForResult packs the current
 * condition and author id into the intent, and onCreate reads them back. onCreate labels and
 * pre-checks the condition buttons, then starts an author-list request whose consumer calls
 * showAuthorList to build one author button per entry. Any newly checked choice goes through
 * callResult, which returns the shared currentCondition and currentId and finishes; the cancel
 * paths return RESULT_CANCELED with no extras.
 */
package com.dralania.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import com.dralania.model.filter.AuthorListResult
import com.dralania.model.filter.PoliticsAuthorItem
import com.pelrelia.app.user.utils.RxUtils
import com.sobey.assembly.views.RadioButtonX
import com.sobey.model.activity.BaseBackActivity4NoDetail
import com.sobey.model.utils.ViewUtils
import com.sobey.newsmodule.R
import com.sobey.newsmodule.fragment.baoliao.TransUtils
import com.sobey.newsmodule.view.WrapLinearLayout
import com.sobey.reslib.enums.AppFactoryGlobalConfig
import com.sobey.reslib.util.DataInvokeUtil
import io.reactivex.disposables.Disposable
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

class PoliticsFilterActivity : BaseBackActivity4NoDetail() {
  /**
   * Filled in onCreate before the button loop reads it; every entry must be "label|condition", or
   * indexing [1] throws.
   */
  lateinit var politics_filter: Array<String>
  /**
   * "-1" is the same default that startActivityForResult stores for a missing condition.
   */
  var currentCondition: String? = "-1"
  var currentId: String? = ""
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    politics_filter = resources.getStringArray(R.array.politics_filter)
    fromNav = intent.getBooleanExtra(FROM_NAV, false)
    currentId = intent.getStringExtra("CURRENT_AUTHORID")
    currentCondition = intent.getStringExtra("POLITICS_FILTER_CONDITION") ?: "-1"
    setTitle(R.string.politics_filter)
    val conditionGroup = findViewById<RadioGroup>(R.id.conditionGroup)
    for (index in 0 until conditionGroup.childCount) {
      val button = conditionGroup.getChildAt(index)
      // Skipped children still advance index, so array entry i always pairs with child position i,
      // not with the i-th button.
      if (button !is RadioButtonX) {
        continue
      }
      // each entry is "label|condition"
      if (index < politics_filter.size) {
        // Kotlin's split takes the literal "|" here, not a regex; for example "Label|2" gives
        // label "Label" and condition "2".
        val lable = politics_filter[index].split("|")[0]
        button.text = lable
        val condition = politics_filter[index].split("|")[1]
        // The button is pre-checked before the listener is attached, so restoring the previous
        // choice does not immediately return a result and close the screen.
        if (currentCondition == condition) {
          button.isChecked = true
        }
        button.setOnCheckedChangeListener { buttonView, isChecked ->
          if (isChecked) {
            currentCondition = condition
            callResult()
          }
        }
      }
      // Children past the end of the array still get the theme colour, but they get no label or
      // listener.
      button.checkedTextColor = AppFactoryGlobalConfig.getAppServerConfigInfo(this).mainColor
      button.updateEffDrawable()
    }
    //隐藏左边关闭图标
    mTop_backContainer?.visibility = View.GONE
    //右侧退出图标
    mTitlebar_MoreContainer.visibility = View.VISIBLE
    mTitlebar_More.scaleType = ImageView.ScaleType.CENTER
    mTitlebar_More?.normalImg = ContextCompat.getDrawable(this, R.drawable.politics_filter_cancel)
    mTitlebar_More?.pressImg = ContextCompat.getDrawable(this, R.drawable.politics_filter_cancel)
    mTitlebar_More?.updateEffDrawable()
    mMoreText.text = ""
    findViewById<View>(R.id.tv_cancel).setOnClickListener {
      cancelResult()
    }
    findViewById<View>(R.id.tv_sure_commit).setOnClickListener {
      finish()
    }
    findViewById<LinearLayout>(R.id.caonimei).visibility = View.GONE
    // Kept in a field so that finish can dispose it and stop a late response from calling
    // showAuthorList.
    disposable = DataInvokeUtil.getZiMeiTiApi().getPoliticsAuthorList(HashMap())
      .compose(TransUtils.fastJSonTransform(AuthorListResult::class.java))
      .compose(RxUtils.schedulersTransformer())
      .subscribe(AuthorListConsumer(this), ErrorLogConsumer)
  }

  /**
   * currentId can be null if the caller never passed an author id.
   */
  fun callResult() {
    val result = Intent()
    result.putExtra("POLITICS_FILTER_CONDITION", currentCondition)
    result.putExtra("CURRENT_AUTHORID", currentId)
    setResult(RESULT_OK, result)
    finish()
  }

  fun cancelResult() {
    val result = Intent()
    setResult(RESULT_CANCELED, result)
    finish()
  }

  /**
   * The first button, "全部", has no tag, so choosing it clears currentId to "" and means no
   * particular author.
   */
  fun showAuthorList(data: AuthorListResult) {
    val labelAll = createItem("全部")
    val horizontalPadding = resources.getDimensionPixelOffset(R.dimen.dimen25)
    val verticalPadding = resources.getDimensionPixelOffset(R.dimen.dimen10)
    labelAll.setPaddingRelative(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    findViewById<WrapLinearLayout>(R.id.obj).addView(labelAll)
    // As with the condition buttons, the item is checked before the listener is set, so no result
    // fires.
    if (TextUtils.isEmpty(currentId)) {
      labelAll.isChecked = true
    }
    val listener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
      if (!isChecked) {
        return@OnCheckedChangeListener
      }
      // Author buttons carry their PoliticsAuthorItem as the tag; the "全部" button's tag is null,
      // so currentId stays "".
      val tag = buttonView.tag as? PoliticsAuthorItem
      currentId = ""
      tag?.let {
        currentId = it.authorId
      }
      callResult()
      // The author buttons share a plain layout, not a RadioGroup, so the siblings are unchecked
      // here to keep a single selection.
      val parent = buttonView.parent as ViewGroup
      for (i in 0 until parent.childCount) {
        val child = parent.getChildAt(i) as RadioButtonX
        if (child == buttonView) {
          continue
        }
        child.isChecked = false
      }
    }
    labelAll.setOnCheckedChangeListener(listener)
    data.data?.meta?.forEach {
      val text = it.userName
      val createItem = createItem(text, it)
      // The item is pre-selected only when a non-empty id was passed in and matches this author's
      // authorId.
      if (!TextUtils.isEmpty(currentId) && it.authorId == currentId) {
        createItem.isChecked = true
      }
      createItem.setOnCheckedChangeListener(listener)
      findViewById<WrapLinearLayout>(R.id.obj).addView(createItem)
    }

  }

  /**
   * data defaults to null for the "全部" item; the value is stored as the tag that the shared
   * listener reads.
   */
  fun createItem(title: String, data: PoliticsAuthorItem? = null): RadioButtonX {
    val button = RadioButtonX(this)
    val horizontalPadding = resources.getDimensionPixelOffset(R.dimen.dimen10)
    val verticalPadding = resources.getDimensionPixelOffset(R.dimen.dimen10)
    button.setPaddingRelative(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    button.text = title
    val bg = ContextCompat.getDrawable(this, R.drawable.politics_condition_bg)
    button.checkedBgDrawable = bg
    button.uncheckedBgDrawable = bg
    button.buttonDrawable = bg
    button.gravity = Gravity.CENTER
    button.drawableType = 0
    button.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_14))
    button.maxLines = 1
    button.includeFontPadding = false
    val color = AppFactoryGlobalConfig.getAppServerConfigInfo(this).mainColor
    button.checkedTextColor = color
    // A fixed opaque grey for unselected text, while checked text follows the app's main colour.
    button.uncheckedTextColor = 0xFF999999.toInt()
    button.updateEffDrawable()
    button.tag = data
    return button
  }

  override fun moreClicked() {
    //退出
    cancelResult()
  }

  override fun getLayoutResID(): Int = R.layout.activity_politics_filter

  var disposable: Disposable? = null
  /**
   * Disposing after super.finish covers every exit, including both result paths and cancel.
   */
  override fun finish() {
    super.finish()
    disposable?.dispose()
  }

  companion object {
    const val FROM_NAV = "FROM_NAV"
    @JvmOverloads
    @JvmStatic
    fun startActivityForResult(context: Context, requestCode: Int, current_condition: String? = null, authorId: String? = null, isFromNav: Boolean = false) {
      val intent = Intent(context, PoliticsFilterActivity::class.java)
      // Both null and "" are stored as "-1", which matches the default that onCreate falls back
      // to.
      if (TextUtils.isEmpty(current_condition)) {
        intent.putExtra("POLITICS_FILTER_CONDITION", "-1")
      } else {
        intent.putExtra("POLITICS_FILTER_CONDITION", current_condition)
      }
      intent.putExtra(FROM_NAV, isFromNav)
      intent.putExtra("CURRENT_AUTHORID", authorId)
      ViewUtils.searchTintContextHostActivity(context).startActivityForResult(intent, requestCode)
    }
  }

  var fromNav: Boolean = false
}
