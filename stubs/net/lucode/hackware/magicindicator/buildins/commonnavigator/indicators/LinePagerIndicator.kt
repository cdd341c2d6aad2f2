// Stand-in for MagicIndicator's LinePagerIndicator (library not on Maven Central): a thin line under the selected title, not animated.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.view.animation.Interpolator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator

class LinePagerIndicator(context: Context) : View(context), IPagerIndicator {
    var mode = 0 // 0: as wide as the title; MODE_EXACTLY: lineWidth wide
    var lineHeight = 0f
    var lineWidth = 0f
    var roundRadius = 0f
    /**
     * Unused here; the library animates the line's ends with these.
     */
    var startInterpolator: Interpolator? = null
    var endInterpolator: Interpolator? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var title: View? = null

    /**
     * Keeps only the first color; the library picks one per page.
     */
    fun setColors(vararg colors: Int) {
        paint.color = colors[0]
        invalidate()
    }

    override fun onPageSelected(title: View?) {
        this.title = title
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val t = title ?: return
        val w = if (mode == MODE_EXACTLY) lineWidth else t.width.toFloat()
        val cx = (t.left + t.right) / 2f
        canvas.drawRoundRect(cx - w / 2, height - lineHeight, cx + w / 2, height.toFloat(), roundRadius, roundRadius, paint)
    }

    companion object {
        const val MODE_EXACTLY = 2
    }
}
