// Stand-in for the maker's WheelView: a vertical wheel of text rows padded with `offset` blank rows; the row it stops on, or a tapped row, is reported.
package com.sobey.appfactory.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

class WheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ScrollView(context, attrs) {
    open class OnWheelViewListener {
        open fun onSelected(selectedIndex: Int, item: String) {}
    }

    private val rows = LinearLayout(context)
    private val rowHeight = (40 * resources.displayMetrics.density).toInt()
    private val paint = Paint().apply { color = Color.LTGRAY; strokeWidth = resources.displayMetrics.density }
    private var offset = 1
    private var items = listOf<String>()
    private var line = false
    private var listener: OnWheelViewListener? = null
    private var lastY = -1
    // Polls until a drag or fling has stopped, then snaps to the nearest row and reports it.
    private val settle = object : Runnable {
        override fun run() {
            if (scrollY != lastY) {
                lastY = scrollY
                postDelayed(this, 50)
            } else if (items.isNotEmpty()) {
                select((scrollY + rowHeight / 2) / rowHeight + offset)
            }
        }
    }

    init {
        rows.orientation = LinearLayout.VERTICAL
        isVerticalScrollBarEnabled = false
        addView(rows)
    }

    fun setOffset(offset: Int) {
        this.offset = offset
    }

    fun drawLine(draw: Boolean) {
        line = draw
        invalidate()
    }

    fun setOnWheelViewListener(listener: OnWheelViewListener?) {
        this.listener = listener
    }

    fun setItems(list: List<String>) {
        items = List(offset) { "" } + list + List(offset) { "" }
        rows.removeAllViews()
        items.forEachIndexed { i, text ->
            val row = TextView(context)
            row.text = text
            row.gravity = Gravity.CENTER
            row.textSize = 16f
            if (i >= offset && i < items.size - offset) row.setOnClickListener { select(i) }
            rows.addView(row, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, rowHeight))
        }
        scrollTo(0, 0)
        requestLayout()
    }

    private fun select(index: Int) {
        smoothScrollTo(0, (index - offset) * rowHeight)
        listener?.onSelected(index, items[index])
    }

    // Shows exactly the selected row with `offset` rows above and below it.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) =
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(rowHeight * (offset * 2 + 1), MeasureSpec.EXACTLY))

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_UP) {
            lastY = -1
            postDelayed(settle, 50)
        }
        return super.onTouchEvent(ev)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (line) {
            for (k in offset..offset + 1) {
                val y = (scrollY + k * rowHeight).toFloat()
                canvas.drawLine(0f, y, width.toFloat(), y, paint)
            }
        }
    }
}
