/*
 * Builds a settings panel by inflating a scroll-view layout into this frame, wiring listeners to
 * its items and buttons, and copying values between those widgets and the shared CalculateSettings
 * instance. The init block first loads the values into the widgets with populateFromSettings and
 * only then attaches the text watchers and checked-change listeners, so that first load does not
 * fire them. saveSettings copies checkbox states and the font seek-bar value back into the
 * settings and writes most of them through PrefsHelper. Every widget lookup goes through
 * findCachedView, which remembers each view it finds in viewCache.
 */
package com.pritaria.jalnovia.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSeekBar

import com.pritaria.jalnovia.global.R

import app.material2.CalculateSettings

import app.nine.OldSaveCheckListener
import app.nine.WpsCategoryCheckListener

import app.excel.PrefsHelper

import app.settings2.OptimizeCheckListener
import app.settings2.SettingActionClickListener
import app.settings2.CategoryLimitWatcher
import app.settings2.CalculateWidthWatcher
import app.settings2.LossInputWatcher
import app.settings2.LeftInputWatcher
import app.settings2.RecycleInputWatcher
import app.settings2.LimitInputWatcher
import app.settings2.LeastInputWatcher
import app.settings2.FontSizeSeekListener
import app.settings2.SwitchCheckListener
import app.settings2.SettingCheckedChangeListener

/**
 * 设置面板视图
 */
class SettingView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    companion object {
        /**
         * Passed as the position argument to the reset click listener and to the
         * simple_pattern_item image listener, in the same way that the other items pass the
         * literal positions 1 to 11.
         */
        const val DEFAULT_POSITION = 0
    }

    /**
     * Reports positions as plain Ints; nothing in this class calls these methods itself.
     */
    interface SettingCallback {
        fun onSettingClicked(position: Int)
        fun onSettingChanged(position: Int)
    }

    @JvmField
    var callback: SettingCallback? = null
    /**
     * Maps a view id to the view found for it. Only non-null results are stored, so an id whose
     * view was not found has no entry, and entries stay here as long as this panel exists.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    // 输入控件引用
    val loss: LastInputEditText
    /**
     * Like loss above, this is the edit field of a SettingItemView; both are read in init before
     * any watchers are attached.
     */
    val leftLength: LastInputEditText
    /**
     * Looked up straight from the scroll view; setting_better is also fetched again through
     * findCachedView further down, which caches it then.
     */
    val better: Button

    /**
     * Steps run in this order: inflate, look up the fields, attach click listeners, load the
     * values, then attach the watchers and switch listeners.
     */
    init {
        // attachToRoot is false, so inflate returns the ScrollView itself; with true it would
        // return this FrameLayout and the cast would fail. The view is attached by hand on the
        // next line.
        val scrollView = LayoutInflater.from(context).inflate(R.layout.view_setting, this, false) as ScrollView
        addView(scrollView)

        // findCachedView searches this frame, so it finds the item only because the scroll view
        // was added just above; before addView the lookup gives null and the cast throws.
        loss = (findCachedView(R.id.loss_item) as SettingItemView).getEdit()
        leftLength = (findCachedView(R.id.left_item) as SettingItemView).getEdit()
        better = scrollView.findViewById<View>(R.id.setting_better) as Button

        // 点击监听
        (findCachedView(R.id.reset) as TextView).setOnClickListener(SettingActionClickListener(this@SettingView, DEFAULT_POSITION))
        (findCachedView(R.id.loss_item) as SettingItemView).getImage().setOnClickListener(OptimizeCheckListener(this@SettingView, 1))
        (findCachedView(R.id.left_item) as SettingItemView).getImage().setOnClickListener(SettingActionClickListener(this@SettingView, 2))
        (findCachedView(R.id.fourfive_item) as SettingItemView).getImage().setOnClickListener(OptimizeCheckListener(this@SettingView, 2))
        (findCachedView(R.id.recycle_item) as SettingItemView).getImage().setOnClickListener(SettingActionClickListener(this@SettingView, 3))
        (findCachedView(R.id.limit_count_item) as SettingItemView).getImage().setOnClickListener(OptimizeCheckListener(this@SettingView, 3))
        (findCachedView(R.id.limit_category_item) as SettingItemView).getImage().setOnClickListener(SettingActionClickListener(this@SettingView, 4))
        (findCachedView(R.id.least_item) as SettingItemView).getImage().setOnClickListener(OptimizeCheckListener(this@SettingView, 4))
        (findCachedView(R.id.easy_item) as SettingItemView).getImage().setOnClickListener(SettingActionClickListener(this@SettingView, 5))
        (findCachedView(R.id.simple_jalnovia_item) as SettingItemView).getImage().setOnClickListener(OptimizeCheckListener(this@SettingView, 5))
        (findCachedView(R.id.simple_pattern_item) as SettingItemView).getImage().setOnClickListener(OptimizeCheckListener(this@SettingView, DEFAULT_POSITION))
        (findCachedView(R.id.floor_item) as SettingItemView).getImage().setOnClickListener(SettingActionClickListener(this@SettingView, 1))

        // 加载数据
        populateFromSettings()

        // 输入框变更监听
        (findCachedView(R.id.loss_item) as SettingItemView).getEdit().addTextChangedListener(LossInputWatcher(this@SettingView))
        (findCachedView(R.id.fourfive_item) as SettingItemView).getEdit().addTextChangedListener(CalculateWidthWatcher(this@SettingView))
        (findCachedView(R.id.left_item) as SettingItemView).getEdit().addTextChangedListener(LeftInputWatcher(this@SettingView))
        (findCachedView(R.id.recycle_item) as SettingItemView).getEdit().addTextChangedListener(RecycleInputWatcher(this@SettingView))
        (findCachedView(R.id.limit_count_item) as SettingItemView).getEdit().addTextChangedListener(LimitInputWatcher(this@SettingView))
(findCachedView(R.id.limit_count_item) as SettingItemView).getCheckBox().setOnCheckedChangeListener(OldSaveCheckListener(1))
(findCachedView(R.id.limit_category_item) as SettingItemView).getCheckBox().setOnCheckedChangeListener(WpsCategoryCheckListener(1))
        (findCachedView(R.id.limit_category_item) as SettingItemView).getEdit().addTextChangedListener(CategoryLimitWatcher(this@SettingView))
        (findCachedView(R.id.least_item) as SettingItemView).getEdit().addTextChangedListener(LeastInputWatcher(this@SettingView))

        // 开关监听
        (findCachedView(R.id.count_item) as SettingItemView).getCheckBox().setOnCheckedChangeListener(SettingCheckedChangeListener(this@SettingView, 1))
        (findCachedView(R.id.simple_jalnovia_item) as SettingItemView).getCheckBox().setOnCheckedChangeListener(SwitchCheckListener(this@SettingView, 0))
        (findCachedView(R.id.mix_bianhao_item) as SettingItemView).getCheckBox().setOnCheckedChangeListener(SettingCheckedChangeListener(this@SettingView, 2))
        (findCachedView(R.id.show_simple_item) as SettingItemView).getCheckBox().setOnCheckedChangeListener(SwitchCheckListener(this@SettingView, 1))
        (findCachedView(R.id.fourfive_item) as SettingItemView).getCheckBox().setOnCheckedChangeListener(SettingCheckedChangeListener(this@SettingView, 3))
        (findCachedView(R.id.simple_pattern_item) as SettingItemView).getCheckBox().setOnCheckedChangeListener(SwitchCheckListener(this@SettingView, 2))
        (findCachedView(R.id.setting_dimen_item) as SettingItemView).getCheckBox().setOnCheckedChangeListener(SettingCheckedChangeListener(this@SettingView, 4))
        (findCachedView(R.id.easy_item) as SettingItemView).getCheckBox().setOnCheckedChangeListener(SwitchCheckListener(this@SettingView, 3))
        (findCachedView(R.id.floor_item) as SettingItemView).getCheckBox().setOnCheckedChangeListener(SettingCheckedChangeListener(this@SettingView, 0))
        (findCachedView(R.id.setting_font) as AppCompatSeekBar).setOnSeekBarChangeListener(FontSizeSeekListener(this@SettingView))

        // 按钮点击
        (findCachedView(R.id.setting_excel) as Button).setOnClickListener(SettingActionClickListener(this@SettingView, 6))
        (findCachedView(R.id.setting_print) as Button).setOnClickListener(OptimizeCheckListener(this@SettingView, 6))
        (findCachedView(R.id.setting_print_formula) as Button).setOnClickListener(SettingActionClickListener(this@SettingView, 7))
        (findCachedView(R.id.label_design) as Button).setOnClickListener(OptimizeCheckListener(this@SettingView, 7))
        (findCachedView(R.id.setting_excel_pattern) as Button).setOnClickListener(SettingActionClickListener(this@SettingView, 8))
        (findCachedView(R.id.setting_common) as Button).setOnClickListener(OptimizeCheckListener(this@SettingView, 8))
        (findCachedView(R.id.setting_better) as Button).setOnClickListener(SettingActionClickListener(this@SettingView, 9))
        (findCachedView(R.id.setting_best) as Button).setOnClickListener(OptimizeCheckListener(this@SettingView, 9))
        (findCachedView(R.id.setting_goon) as Button).setOnClickListener(SettingActionClickListener(this@SettingView, 10))
        (findCachedView(R.id.setting_joint) as Button).setOnClickListener(SettingActionClickListener(this@SettingView, 11))
    }

    /** 从CalculateSettings加载数据到UI */
    fun populateFromSettings() {
        // Pushes every stored value into its widget. An argWidth of 0 shows as an empty box: 0
        // gives "", 12 gives "12". The floor_item checkbox shows fourFive, while the fourfive_item
        // checkbox shows is45. If this is called again after init, the setText and setChecked
        // calls reach the watchers and listeners that are attached by then.
        val cs = CalculateSettings.instance
        (findCachedView(R.id.loss_item) as SettingItemView).getEdit().setText(cs.loss.toString())
        (findCachedView(R.id.left_item) as SettingItemView).getEdit().setText(cs.left.toString())
        (findCachedView(R.id.recycle_item) as SettingItemView).getEdit().setText(cs.recycle.toString())
        (findCachedView(R.id.limit_count_item) as SettingItemView).getEdit().setText(cs.limit.toString())
        (findCachedView(R.id.limit_count_item) as SettingItemView).getCheckBox().setChecked(cs.limitForce)
        (findCachedView(R.id.limit_category_item) as SettingItemView).getEdit().setText(cs.categoryLimit.toString())
        (findCachedView(R.id.least_item) as SettingItemView).getEdit().setText(cs.least.toString())
        (findCachedView(R.id.limit_category_item) as SettingItemView).getCheckBox().setChecked(cs.categoryLimitForce)
        (findCachedView(R.id.count_item) as SettingItemView).getCheckBox().setChecked(cs.counter)
        (findCachedView(R.id.easy_item) as SettingItemView).getCheckBox().setChecked(cs.flag)
        (findCachedView(R.id.simple_jalnovia_item) as SettingItemView).getCheckBox().setChecked(cs.useBianHao)
        (findCachedView(R.id.mix_bianhao_item) as SettingItemView).getCheckBox().setChecked(cs.mix)
        (findCachedView(R.id.show_simple_item) as SettingItemView).getCheckBox().setChecked(cs.showSimple)
        (findCachedView(R.id.simple_pattern_item) as SettingItemView).getCheckBox().setChecked(cs.simple)
        (findCachedView(R.id.floor_item) as SettingItemView).getCheckBox().setChecked(cs.fourFive)
        (findCachedView(R.id.setting_dimen_item) as SettingItemView).getCheckBox().setChecked(cs.dimenModel)
        (findCachedView(R.id.setting_font) as AppCompatSeekBar).progress = cs.font
        (findCachedView(R.id.fourfive_item) as SettingItemView).getEdit().setText(if (cs.argWidth == 0) "" else cs.argWidth.toString())
        (findCachedView(R.id.fourfive_item) as SettingItemView).getCheckBox().setChecked(cs.is45)
    }

    /** 保存当前UI状态到CalculateSettings，并通过PrefsHelper写入 */
    fun saveSettings() {
        // Copies back nine values: eight checkbox states and the font progress. Eight of them are
        // also written to PrefsHelper; easy_item only sets cs.flag. None of the edit-text values
        // are saved here, and neither are the limit, category-limit and fourfive checkboxes.
        // writeBoolean takes the key first, while writeInt is called with the value first and the
        // key second.
        val cs = CalculateSettings.instance
        (findCachedView(R.id.count_item) as SettingItemView).getCheckBox().isChecked().also { cs.counter = it; PrefsHelper.writeBoolean("CALCULATE_ARG_COUNTER", it) }
        (findCachedView(R.id.simple_jalnovia_item) as SettingItemView).getCheckBox().isChecked().also { cs.useBianHao = it; PrefsHelper.writeBoolean("CALCULATE_ARG_BIANHAO", it) }
        (findCachedView(R.id.mix_bianhao_item) as SettingItemView).getCheckBox().isChecked().also { cs.mix = it; PrefsHelper.writeBoolean("CALCULATE_ARG_MIX", it) }
        (findCachedView(R.id.simple_pattern_item) as SettingItemView).getCheckBox().isChecked().also { cs.simple = it; PrefsHelper.writeBoolean("CALCULATE_ARG_SIMPLE_1", it) }
        (findCachedView(R.id.show_simple_item) as SettingItemView).getCheckBox().isChecked().also { cs.showSimple = it; PrefsHelper.writeBoolean("CALCULATE_ARG_SHOW_SIMPLE", it) }
        (findCachedView(R.id.easy_item) as SettingItemView).getCheckBox().isChecked().also { cs.flag = it }
        (findCachedView(R.id.floor_item) as SettingItemView).getCheckBox().isChecked().also { cs.fourFive = it; PrefsHelper.writeBoolean("FOUR_FIVE", it) }
        (findCachedView(R.id.setting_font) as AppCompatSeekBar).progress.also { cs.font = it; PrefsHelper.writeInt(it, "CALCULATE_ARG_FONT") }
        (findCachedView(R.id.setting_dimen_item) as SettingItemView).getCheckBox().isChecked().also { cs.dimenModel = it; PrefsHelper.writeBoolean("DIMEN_MODEL", it) }
    }

    /** 查找并缓存视图 */
    fun findCachedView(viewId: Int): View? {
        // A null result means the id was never cached, because null values are never stored.
        val cached = viewCache[viewId]
        if (cached != null) return cached
        // Searches the whole hierarchy under this frame, which includes the inflated scroll view.
        val view = findViewById<View>(viewId)
        // Only a hit is cached, so an id that is missing from the layout is searched again on
        // every call.
        if (view != null) { viewCache[viewId] = view }
        // May return null; callers that use a non-null cast such as "as Button" will throw if the
        // id is absent.
        return view
    }

    /**
     * Uses a nullable cast and a safe call, so a button missing from the layout is skipped instead
     * of throwing. GONE also removes the button's space from the layout.
     */
    fun hideUnusedButtons() {
        (findCachedView(R.id.setting_excel_pattern) as Button?)?.setVisibility(View.GONE)
        (findCachedView(R.id.setting_print_formula) as Button?)?.setVisibility(View.GONE)
    }

    /**
     * Shows or hides the simple-pattern and floor items together. For example, false sets both to
     * GONE and true sets both to VISIBLE.
     */
    fun setSimpleItemsVisible(visible: Boolean) {
        (findCachedView(R.id.simple_pattern_item) as SettingItemView).setVisibility(if (visible) View.VISIBLE else View.GONE)
        (findCachedView(R.id.floor_item) as SettingItemView).setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    /**
     * Has the same effect as assigning the public callback field and replaces any callback set
     * earlier.
     */
    fun setCallback(callback: SettingCallback) {
        this.callback = callback
    }

}
