/*
 * Renders one page of a printed table as rows of TextViews stacked in this vertical LinearLayout,
 * in two forms: a pattern grid with one column per distinct blank name, and a cut-scheme grid with
 * four fixed columns plus a flexible summary column. Each method first measures the cell text of
 * every record from startIndex onward to size the columns. It then adds a header row followed by
 * data rows, re-measuring the whole layout at the exact table width after each row. The first row
 * that pushes the height past tableHeight is removed, and the method returns one past the last row
 * index that fit.
 */
package app.table.view

import app.util.DensityUtils
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.excel.AppUtils
import app.excel.ResourceHelper
import app.material2.MaterialSummary
import app.model.CutProject
import app.model.CutScheme
import app.text.CommonUtils
import com.pritaria.base.widget.WrapLinearLayout
import com.pritaria.jalnovia.adapter.OptimizeResultAdapter
import com.pritaria.jalnovia.global.R
import kotlin.math.max

/**
 * --------------------------------------------------------------------
 *
 * DESC:   图纸区表格 （一个版式行）
 *
 * --------------------------------------------------------------------
 */
class PatternTableView(context: Context) : LinearLayout(context) {

    val paint: Paint = Paint().apply {
        this.color = Color.GRAY
        // A stroke width of 0 makes Android draw hairlines one pixel wide, whatever the canvas
        // scale.
        this.strokeWidth = 0f
        this.style = Paint.Style.STROKE
    }

    init {
        // Rows stack top to bottom, so measuredHeight grows with each added row and can be
        // compared with tableHeight.
        orientation = VERTICAL
    }

    /**
     * 将该版式的图纸信息渲染为表格行，返回最后一个放得下的床次下标 + 1
     */
    fun layoutPatterns(
        project: CutProject,
        startIndex: Int,
        tableWidth: Int,
        tableHeight: Int,
        printNo: Boolean,
    ): Int {
        // Stays startIndex if even the header row overflows; otherwise it ends as the last index
        // that fit, where the header row counts as startIndex - 1.
        var result = startIndex

        val headers = ArrayList<String>()
        headers.add(ResourceHelper.getString2(R.string.bianhao2))
        val headerAllWidth = ArrayList<Int>()

        // LinkedHashSet drops duplicates and keeps first-seen order, so each name gets exactly one
        // column, ordered by first appearance across all patterns, including those before
        // startIndex. With printNo false the alias is part of the name, so the same name with
        // different aliases gets separate columns.
        val materialSet: MutableSet<String> = LinkedHashSet()
        project.patternList.forEach { pattern ->
            pattern.blanks.forEach {
                var name = it.name
                if (!printNo && AppUtils.isNotBlank(it.alias)) {
                    name = CommonUtils.concat2(name, it.alias)
                }
                materialSet.add(name)
            }
        }

        headers.addAll(materialSet)

        // Exact width with unspecified height makes measuredHeight report the full natural height
        // of all rows at the table width.
        val layoutWidth = View.MeasureSpec.makeMeasureSpec(tableWidth, View.MeasureSpec.EXACTLY)
        val layoutHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

        val dp2_= DensityUtils.dp2px(2f)
        val textPaint = TextPaint().apply { textSize = DensityUtils.dp2px(12f).toFloat() }
        headers.forEach {
            // The extra 智 adds one wide glyph of slack to the measured text, and dp2_ * 2 covers
            // the left and right cell padding.
            headerAllWidth.add(dp2_  * 2 + textPaint.measureText("${it}智").toInt())
        }

        // 从起始床次开始迭代数据
        for (i in startIndex until project.patternList.size) {
            // Only rows that may be rendered on this page widen the columns; earlier patterns only
            // contribute column names.
            val entry = project.patternList[i]
            // 根据table 根据table 重新计算了列宽
            headerAllWidth.set(0, max(headerAllWidth[0], textPaint.measureText("智" + entry.bianHao).toInt() + dp2_ * 2))
            // 物料数序列化 size5x585
            entry.blanks.forEach {
                var name = it.name
                if (!printNo && AppUtils.isNotBlank(it.alias)) {
                    name = CommonUtils.concat2(name, it.alias)
                }
                // Builds the same cell text as the row loop below (length, an optional width when
                // widthFormulate is set, then the count), so the measured width matches what is
                // shown.
                var cnt = it.length.toString()
                if (AppUtils.isNotBlank(it.widthFormulate)) {
                    cnt += ResourceHelper.getString2(R.string.blank_x) + it.width
                }
                cnt += ResourceHelper.getString2(R.string.blank_equal) + it.count
                // 根据table 根据table 重新计算了列宽
                headerAllWidth.set(headers.indexOf(name), max(headerAllWidth[headers.indexOf(name)], textPaint.measureText("智" + cnt).toInt() + dp2_ * 2))
            }
        }

        // 调整宽度，由于字符多导致的长度重新计算
        while (headerAllWidth.sum() > tableWidth) {
            // Shrinks the widest column by 10% until the widths fit. Example: widths 100, 300, 200
            // with tableWidth 500 go 300→270→243→218, then 218 is widest and becomes 196; the sum
            // is 496, so the loop stops. When columns tie, indexOf picks the first of them.
            headerAllWidth[headerAllWidth.indexOf(headerAllWidth.max())] = (headerAllWidth.max() * 0.9f).toInt()
        }

        // Starting one before startIndex makes the first pass build the header row; every later
        // pass builds one data row.
        for (i in startIndex - 1 until project.patternList.size) {

            // 会重渲染一次，用于绘制表头
            val isFirst = i < startIndex
            val childView = WrapLinearLayout(context)
            childView.orientation = HORIZONTAL
            headers.forEachIndexed { i, s ->
                val item = TextView(childView.context)
                if (isFirst) {
                    item.text = s
                }
                item.setPadding(dp2_, dp2_, dp2_, dp2_)
                item.gravity = Gravity.CENTER_HORIZONTAL
                item.setTextColor(Color.BLACK)
                // Unit 3 is TypedValue.COMPLEX_UNIT_PT, so cells render at 12 points, while the
                // widths above were measured with a 12dp TextPaint.
                item.setTextSize(3, 12f)
                // A width of 0 with a weight equal to each column's share of the total splits the
                // parent width in proportion to the measured widths; only the ratios matter.
                item.layoutParams = LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, headerAllWidth[i] / headerAllWidth.sum().toFloat())
                childView.addView(item)
            }

            if (!isFirst) {
                val cutInfo = project.patternList[i]
                // 根据表头设置CUTINFO，头部必有序号
                val view = childView.getChildAt(0)
                if (view is TextView) {
                    view.text = cutInfo.bianHao
                }

                // 根据table设置CUTINFO
                cutInfo.blanks.forEachIndexed { i, blank ->
                    var name = blank.name
                    if (!printNo && AppUtils.isNotBlank(blank.alias)) {
                        name = CommonUtils.concat2(name, blank.alias)
                    }
                    var cnt = blank.length.toString()
                    if (AppUtils.isNotBlank(blank.widthFormulate)) {
                        cnt += ResourceHelper.getString2(R.string.blank_x) + blank.width
                    }
                    cnt += ResourceHelper.getString2(R.string.blank_equal) + blank.count
                    val view = childView.getChildAt(headers.indexOf(name))
                    if (view is TextView) {
                        // A pattern can hold several blanks with the same name. Later ones are
                        // appended to the same cell after the R.string.n separator instead of
                        // overwriting it.
                        if (view.text.isNotEmpty()) {
                            cnt = "${view.text}${ResourceHelper.getString2(R.string.n)}${cnt}"
                        }
                        view.text = cnt
                    }
                }
            }

            addView(childView)
            // 测量以便扫描数据边界
            this.measure(layoutWidth, layoutHeight)
            if (measuredHeight > tableHeight) {
                this.removeView(childView)
                break
            } else {
                result = i
            }
        }
        // Example: startIndex 3, rows 3 and 4 fit, and row 5 overflows; result is 4, so 5 is
        // returned.
        return result + 1
    }

    /**
     * 按照裁切信息渲染版式格子
     */
    fun layoutResultRows(scheme: List<CutScheme>, startIndex: Int, tableWidth: Int, tableHeight: Int, printNo: Boolean): Int {
        // Follows the same rule as in layoutPatterns: it stays startIndex if the header overflows,
        // otherwise it tracks the last fitting index.
        var result = startIndex

        val layoutWidth = View.MeasureSpec.makeMeasureSpec(tableWidth, View.MeasureSpec.EXACTLY)
        val layoutHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

        val textPaint = TextPaint().apply { textSize = DensityUtils.dp2px(12f).toFloat() }
        val widths = arrayListOf(0, 0, 0, 0)
        // Indices 0 to 4 are read below, so this array must hold at least five entries.
        val headers = ResourceHelper.getStringArray2(R.array.excel_tab)

        val dp2_= DensityUtils.dp2px(2f)
        // Header text sets the minimum width of each fixed column before the data widens it.
        widths[0] = max(widths[0], textPaint.measureText(headers[0] + "智").toInt() + dp2_ * 2)
        widths[1] = max(widths[1], textPaint.measureText(headers[1] + "智").toInt() + dp2_ * 2)
        widths[2] = max(widths[2], textPaint.measureText(headers[2] + "智").toInt() + dp2_ * 2)
        widths[3] = max(widths[3], textPaint.measureText(headers[3] + "智").toInt() + dp2_ * 2)

        // 根据数据计算各列宽度
        for (i in startIndex until scheme.size) {
            val item = scheme[i]

            // Row labels are i + 1 over the whole scheme list, so numbering continues across pages
            // instead of restarting at 1.
            widths[0] = max(widths[0], textPaint.measureText("${i + 1}智").toInt() + dp2_ * 2)

            // 根据定尺套裁获取最大宽
            var num = "${item.total}智"
            widths[1] = max(widths[1], textPaint.measureText(num).toInt() + dp2_ * 2)

            // 根据联合套裁获取最大宽
            if (item.isJoint) {
                // Joint schemes show their summary on several lines, so each line is measured on
                // its own and the widest line sets the column.
                val nums = OptimizeResultAdapter.buildJointSummary(item, true).split("\n")
                for (num in nums) {
                    widths[1] = max(widths[1], textPaint.measureText("${num}智").toInt() + dp2_ * 2)
                }
            }

            widths[2] = max(widths[2], textPaint.measureText("${item.left}智").toInt() + dp2_ * 2)
            widths[3] = max(widths[3], textPaint.measureText("${item.repeatCount}智").toInt() + dp2_ * 2)
        }

        for (i in startIndex - 1 until scheme.size) {
            val isFirst = i < startIndex
            // The header row gets a default CutScheme, so the left-value colour check below still
            // has an item to read.
            val item = if (isFirst) CutScheme() else scheme[i]

            val childView = WrapLinearLayout(context)
            childView.orientation = HORIZONTAL

            // col1
            var itemView = TextView(childView.context)
            itemView.text = if (isFirst) headers[0] else (i + 1).toString()
            itemView.gravity = Gravity.CENTER_HORIZONTAL
            itemView.setTextColor(Color.BLACK)
            itemView.setTextSize(3, 12f)
            itemView.setPadding(dp2_, dp2_, dp2_, dp2_)
            // The first four columns use fixed pixel widths rather than the proportional weights
            // used in layoutPatterns.
            itemView.layoutParams = LayoutParams(widths[0], ViewGroup.LayoutParams.MATCH_PARENT)
            childView.addView(itemView)

            // col2
            itemView = TextView(childView.context)
            if (isFirst) {
                itemView.text = headers[1]
            } else {
                itemView.text = if (item.isJoint) "${item.total}${ResourceHelper.getString2(R.string.n)}" + OptimizeResultAdapter.buildJointSummary(item, true) else "${item.total}"
            }
            itemView.setPadding(dp2_, dp2_, dp2_, dp2_)
            itemView.gravity = Gravity.CENTER_HORIZONTAL
            itemView.setTextColor(Color.BLACK)
            itemView.setTextSize(3, 12f)
            itemView.layoutParams = LayoutParams(widths[1], ViewGroup.LayoutParams.MATCH_PARENT)
            childView.addView(itemView)

            // col3
            itemView = TextView(childView.context)
            if (isFirst) {
                itemView.text = headers[2]
            } else {
                itemView.text = "${item.left}"
            }
            // A negative leftover is shown in red.
            itemView.setTextColor(if (item.left < 0) Color.RED else Color.BLACK)
            itemView.gravity = Gravity.CENTER_HORIZONTAL
            itemView.setPadding(dp2_, dp2_, dp2_, dp2_)
            itemView.setTextSize(3, 12f)
            itemView.layoutParams = LayoutParams(widths[2], ViewGroup.LayoutParams.MATCH_PARENT)
            childView.addView(itemView)

            // col4
            itemView = TextView(childView.context)
            itemView.text = if (isFirst) headers[3] else "${item.repeatCount}"
            itemView.setPadding(dp2_, dp2_, dp2_, dp2_)
            itemView.gravity = Gravity.CENTER_HORIZONTAL
            itemView.setTextColor(Color.BLACK)
            itemView.setTextSize(3, 12f)
            itemView.layoutParams = LayoutParams(widths[3], ViewGroup.LayoutParams.MATCH_PARENT)
            childView.addView(itemView)

            // col5 自适应
            itemView = TextView(childView.context)
            itemView.setTextColor(Color.BLACK)
            itemView.setTextSize(3, 12f)
            if (isFirst) {
                itemView.text = headers[4]
            } else {
                itemView.text = MaterialSummary.buildCutSpannable(item, printNo, true)
            }
            itemView.setPadding(dp2_, dp2_, dp2_, dp2_)
            // Weight 1 with zero width gives the summary column all the space left after the four
            // fixed columns.
            itemView.layoutParams = LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
            childView.addView(itemView)

            addView(childView)

            this.measure(layoutWidth, layoutHeight)
            if (measuredHeight > tableHeight) {
                this.removeView(childView)
                // 放不下时给最后一行补画底边
                val layout = getChildAt(childCount - 1) as? ViewGroup ?: break
                for (j in 0 until layout.childCount) {
                    val child = layout.getChildAt(j)
                    // Only children that are BorderView get their bottom edge drawn; other
                    // children are left unchanged.
                    if (child is BorderView) {
                        child.setDrawBtm(true)
                    }
                }
                break
            } else {
                result = i
            }
        }
        // Returns one past the last scheme index that fit, the same as layoutPatterns.
        return result + 1
    }
}
