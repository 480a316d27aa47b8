/*
 * Routes each click to one handler, chosen by the integer kind fixed at construction, and each
 * handler casts the stored target to the screen or widget type it expects. The dispatcher keeps no
 * state of its own: each handler reads and changes only its target and the views or dialogs
 * reached from it. The handlers print a PDF, start a restore on the IO dispatcher, open screens
 * and drawers, build confirmation dialogs, solve a triangle, toggle widgets, reset a chart and
 * resend a verification code. If kind and target type do not match, the cast throws a
 * ClassCastException when the click happens, not when the listener is built. Any kind outside the
 * named constants falls through to the progress-dialog stop handler.
 */
package app.jalnovia.print

import app.account.security.DeadActivity
import app.activity.BackupActivity
import app.activity.RestoreUserDictTask
import app.analytics.AnalyticsParams
import app.click.CallbackDispatcher
import app.codec.HexUtils
import app.dialog2.BaseDialog
import app.excel.ResourceHelper
import app.glass.GlassViewActivity
import app.permutation.PermutationActivity
import app.print.PrintSetViewModel
import app.settings.ComputeActivity
import app.stubs.ArcStub13
import app.util.DensityUtils
import android.content.Intent
import android.print.PrintAttributes
import android.print.PrintManager
import android.print.pdf.PrintedPdfDocument
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import choose.ChooseActivity
import com.pritaria.jalnovia.global.R
import com.pritaria.jalnovia.widget.SearchView
import com.pritaria.jalnovia.widget.SettingTitleView
import com.pritaria.jalnovia.widget.chart.ChartRowView
import com.pritaria.jalnovia.widget.chart.ChartView
import com.umeng.analytics.MobclickAgent
import app.activity.WebActivity
import app.record.RecordItemClickListener
import app.formula.FormulaActivity
import intro.IntroFragment
import phone.PhoneVerifyFragment
import app.jalnovia.MaterialFragment
import app.pattern.PatternActivity
import app.pattern.PatternActivity2
import app.pay.PayActivity
import ui.progress.ProgressDialogManager
import app.record.RecordFragment
import app.triangle.TriangleActivity
import app.excel.Triangle
import app.drawer.SimpleOptimizeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.PI
import kotlin.math.acos
import kotlin.math.sqrt

/**
 * The target is held as Any and is cast only inside the handler, so the caller alone must pair
 * each kind with the right target type.
 */
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Branches are tried in order and the first match wins; negative kinds and values above 16
        // reach the else branch.
        when (kind) {
            Companion.PRINT_ACTION -> onClick1(view)

            Companion.BACKUP_ACTION -> onClick2(view)
            Companion.CALC_ACTION -> onClick3(view)
            Companion.MATERIAL_ACTION -> onClick4(view)
            Companion.FULLSCREEN_ACTION -> onClick5(view)
            Companion.MENU_ACTION -> onClick6(view)
            Companion.EDIT_ACTION -> onClick7(view)
            Companion.PATTERN_ACTION -> onClick8(view)
            Companion.FORMULA_ACTION -> onClick9(view)
            Companion.AGREE_ACTION -> onClick10(view)
            Companion.DRAWER_ACTION -> onClick11(view)
            Companion.UNREGISTER_ACTION -> onClick12(view)
            Companion.CALCULATE_ACTION -> onClick13(view)
            Companion.TOGGLE_ACTION -> onClick14(view)
            Companion.TOGGLE_COLLAPSE -> onClick15(view)
            Companion.RESET_FORMS -> onClick16(view)
            Companion.RESEND_CODE -> onClick17(view)

            else -> onClick18(view)
        }
    }

    /**
     * Prints the record's layout as an A4 PDF and does nothing while the layout LiveData holds no
     * value. For a record named "Report" the job is named "Report.pdf", and the page is portrait
     * or landscape according to pageSetting.isPort.
     */
    fun onClick1(view: View?) {
        val activity = target as PrintResultActivity
        val pageSetting = (activity.viewModel.value as PrintSetViewModel).layoutInfo.value
        if (pageSetting != null) {
            val recordInfo = activity.recordInfo
            val drawer = ResultsSupplier(activity, pageSetting)
            // "print" is the value of Context.PRINT_SERVICE, so the cast to PrintManager holds on
            // Android.
            val manager = activity.getSystemService("print") as PrintManager
            val jobName = recordInfo.name + ".pdf"
            val size = if (pageSetting.isPort) {
                PrintAttributes.MediaSize.ISO_A4.asPortrait()
            } else {
                PrintAttributes.MediaSize.ISO_A4.asLandscape()
            }
            val attributes = PrintAttributes.Builder().setMediaSize(size).build()
            val applicationContext = activity.applicationContext
            val name = recordInfo.name
            val writer = PageLayoutFunctionAlt(pageSetting, drawer)
            // The cast makes PdfPrintAdapter see the writer as a function that takes the PDF
            // document and attributes and returns the list of Views to draw.
            @Suppress("UNCHECKED_CAST")
            val pages = writer as Function2<PrintedPdfDocument, PrintAttributes, List<View>>
            manager.print(jobName, PdfPrintAdapter(applicationContext, name, pages), attributes)
        }
    }


    /**
     * Without the Drive scope it only starts sign-in with request code 10012 and restores nothing.
     * With the scope but a null driveService, the click does nothing.
     */
    fun onClick2(view: View?) {
        val activity = target as BackupActivity

        if (!activity.hasDriveScope()) {
            activity.startSignIn(10012)
        } else {
            val drive = activity.driveService
            if (drive != null) {
                // The job runs in lifecycleScope on Dispatchers.IO, so the restore stays off the
                // main thread and is cancelled when the activity is destroyed.
                activity.lifecycleScope.launch(Dispatchers.IO, block = RestoreUserDictTask(activity, drive))
            }
        }
    }

    /**
     * The host activity must implement IntroFragment.Callback. A different host, or a fragment
     * with no activity, makes the cast fail.
     */
    fun onClick3(view: View?) {
        val fragment = target as IntroFragment
        (fragment.activity as IntroFragment.Callback).onNext()
    }

    fun onClick4(view: View?) {
        val fragment = target as MaterialFragment
        // Passes 1 when the fragment sits in ComputeActivity and 2 for any other host.
        ChooseActivity.launch(
            if (fragment.activity is ComputeActivity) 1 else 2,
            fragment,
            false
        )
    }

    fun onClick5(view: View?) {
        (target as GlassViewActivity).finish()
    }

    fun onClick6(view: View?) {
        (target as SimpleOptimizeActivity).drawerLayout.openDrawer(GravityCompat.START)
    }

    /**
     * Asks for confirmation before a delete-all. Only the positive button, through
     * RecordItemClickListener, acts on the fragment; the cancel button gets a null listener.
     */
    fun onClick7(view: View?) {
        val fragment = target as RecordFragment

        val activity = fragment.activity
        val dialog = BaseDialog(activity)
        // inflateViews runs before any setter and before positiveButton is read; keep that order
        // when adding dialog content.
        dialog.inflateViews()
        dialog.setTitleHtml(ResourceHelper.getString2(R.string.sure_delete_all))
        dialog.setMessage(ResourceHelper.getString2(R.string.delete_cant_find))
        dialog.setNegativeButton(fragment.getString(R.string.cancel), null)
        dialog.setPositiveButton(fragment.getString(R.string.record_delete), RecordItemClickListener(fragment))
        dialog.positiveButton.setTextColor(-65536)
        dialog.show()
    }

    /**
     * Sends sceneId under the extra key "fsae" with request code 1554. The reply comes back to the
     * activity's onActivityResult under that same code.
     */
    fun onClick8(view: View?) {
        val activity = target as PatternActivity2

        val patternType = activity.sceneId
        val intent = Intent(activity, ArcStub13::class.java)
        intent.putExtra("fsae", patternType)
        activity.startActivityForResult(intent, 1554)
    }

    fun onClick9(view: View?) {
        // The -3 is passed through unchanged to FormulaActivity.start.
        FormulaActivity.start(target as PatternActivity, null, -3)
    }

    /**
     * isAgreed is set right after the page is asked to open, without waiting for the user to come
     * back from it.
     */
    fun onClick10(view: View?) {
        val activity = target as PayActivity

        WebActivity.startActivityIfResolvable(
            activity, "https://docs.app.example/master/doc/agreement.html"
        )
        activity.isAgreed = true
    }

    fun onClick11(view: View?) {
        (target as PermutationActivity).drawerLayout.openDrawer(GravityCompat.START)
    }

    /**
     * Asks for confirmation before the action on the positive button. The password is read and
     * hex-encoded when the button is clicked, so edits made while the dialog is open are not seen.
     */
    fun onClick12(view: View?) {
        val activity = target as DeadActivity
        val s = HexUtils.encode((activity.`_$_findCachedViewById`(R.id.security_pwd) as EditText).text.toString())
        val builder = BaseDialog(activity)
        builder.inflateViews()
        builder.setMessage(activity.getString(R.string.dead_tip))
        builder.setNegativeButton(activity.getString(R.string.cancel), null)
        // CallbackDispatcher gets kind 3 and the encoded password, and it runs only when the user
        // presses the positive button.
        builder.setPositiveButton(activity.getString(R.string.dead_btn), CallbackDispatcher(3, s, activity))
        builder.positiveButton.setTextColor(-65536)
        builder.show()
    }

    /**
     * Solves a triangle from whatever inputs parse as numbers. A value counts as known only when
     * it is above 0, so blank, zero, negative and NaN inputs all count as unknown. The first
     * matching branch wins, so with more than three known values the later ones are recomputed and
     * the typed values are overwritten.
     */
    fun onClick13(view: View?) {
        val activity = target as TriangleActivity

        // read inputs
        val aStr = activity.sideAInput.text.toString().trim()
        val bStr = activity.sideBInput.text.toString().trim()
        val cStr = activity.sideCInput.text.toString().trim()
        val araStr = activity.angleAInput.text.toString().trim()
        val brbStr = activity.angleBInput.text.toString().trim()
        val crcStr = activity.angleCInput.text.toString().trim()

        val model = Triangle()
        // A NumberFormatException is printed and swallowed, so a field that does not parse leaves
        // its Triangle property as it was at construction.
        fun setOrIgnore(
            setter: (Triangle, Double) -> Unit,
            text: String
        ) {
            try {
                setter(model, text.toDouble())
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }

        setOrIgnore({ t, v -> t.sideA = v }, aStr)
        setOrIgnore({ t, v -> t.sideB = v }, bStr)
        setOrIgnore({ t, v -> t.sideC = v }, cStr)
        setOrIgnore({ t, v -> t.angleA = v }, araStr)
        setOrIgnore({ t, v -> t.angleB = v }, brbStr)
        setOrIgnore({ t, v -> t.angleC = v }, crcStr)

        // ok becomes false only in the failed side check and in the no-match branch; every other
        // branch leaves it true.
        var ok = true
        val E = model.sideA

        // solve from the first combination of three known values
        when {
            // Three sides. The check uses strict less-than, so a flat triangle passes: for 1, 2, 3
            // the angle B becomes acos(1) = 0°. For a=3, b=4, c=5 the code gives B = acos(0.6) ≈
            // 53.13°, A = acos(0.8) ≈ 36.87° and C = 90°.
            E > 0.0 && model.sideB > 0.0 && model.sideC > 0.0 -> {
                val b = model.sideB
                val c = model.sideC
                if (!(E + b < c) && !(E + c < b) && !(b + c < E)) {
                    // three sides: law of cosines
                    model.angleB = acos((c * c + E * E - b * b) / (E * 2.0 * c)) * 180.0 / PI
                    model.angleA = acos(
                        (model.sideB * model.sideB + model.sideC * model.sideC - model.sideA * model.sideA)
                                / (model.sideC * 2.0 * model.sideB)
                    ) * 180.0 / PI
                    model.angleC = 180.0 - model.angleA - model.angleB
                    model.compute()
                    ok = true
                } else {
                    // This triangle cannot be formed
                    DensityUtils.showToast(R.string.two_less_than_other)
                    // On this path the user sees this toast and then the calculate_failed toast,
                    // because ok is false.
                    ok = false
                }
            }
            // Sides a and b with angle A, which is not the angle between them. B comes from sin B
            // = b·sin A / a, C from the 180° sum, and c from a·sin C / sin A.
            E > 0.0 && model.sideB > 0.0 && model.angleA > 0.0 -> {
                model.angleB = Triangle.asinDegrees(Triangle.sinDegrees(model.angleA) / model.sideA * model.sideB)
                model.angleC = 180.0 - model.angleA - model.angleB
                model.sideC = Triangle.sinDegrees(model.angleC) * model.sideA / Triangle.sinDegrees(model.angleA)
                model.compute()
            }
            // Same method as the branch above, but A is found from B before C and c are worked
            // out.
            E > 0.0 && model.sideB > 0.0 && model.angleB > 0.0 -> {
                model.angleA = Triangle.asinDegrees(Triangle.sinDegrees(model.angleB) / model.sideB * model.sideA)
                model.angleC = 180.0 - model.angleA - model.angleB
                model.sideC = Triangle.sinDegrees(model.angleC) * model.sideA / Triangle.sinDegrees(model.angleA)
                model.compute()
            }
            // Angle C lies between sides a and b, so the law of cosines gives c² = a² + b² −
            // 2ab·cos C. For a=3, b=4, C=90°, c = 5. Then A follows from the cosine rule and B
            // from the 180° sum.
            E > 0.0 && model.sideB > 0.0 && model.angleC > 0.0 -> {
                val b = model.sideB
                model.sideC = sqrt(b * b + E * E - Triangle.cosDegrees(model.angleC) * (E * 2.0 * b))
                model.angleA = acos((b * b + model.sideC * model.sideC - E * E) / (b * 2.0 * model.sideC)) * 180.0 / PI
                model.angleB = 180.0 - model.angleA - model.angleC
                model.compute()
            }
            // Sides a and c with angle A: C comes from the sine rule, B from the 180° sum, and b
            // from a·sin B / sin A.
            E > 0.0 && model.sideC > 0.0 && model.angleA > 0.0 -> {
                model.angleC = Triangle.asinDegrees(Triangle.sinDegrees(model.angleA) / model.sideA * model.sideC)
                model.angleB = 180.0 - model.angleA - model.angleC
                model.sideB = Triangle.sinDegrees(model.angleB) * model.sideA / Triangle.sinDegrees(model.angleA)
                model.compute()
            }
            // Angle B lies between sides a and c, so b comes from the law of cosines, then A from
            // the cosine rule and C from the sum.
            E > 0.0 && model.sideC > 0.0 && model.angleB > 0.0 -> {
                val c = model.sideC
                model.sideB = sqrt(c * c + E * E - Triangle.cosDegrees(model.angleB) * (E * 2.0 * c))
                model.angleA = acos((c * c + model.sideB * model.sideB - E * E) / (c * 2.0 * model.sideB)) * 180.0 / PI
                model.angleC = 180.0 - model.angleA - model.angleB
                model.compute()
            }
            // Sides a and c with angle C: A comes from sin A = a·sin C / c, then B, then b scaled
            // by a / sin A.
            E > 0.0 && model.sideC > 0.0 && model.angleC > 0.0 -> {
                model.angleA = Triangle.asinDegrees(Triangle.sinDegrees(model.angleC) / model.sideC * model.sideA)
                model.angleB = 180.0 - model.angleA - model.angleC
                model.sideB = Triangle.sinDegrees(model.angleB) * model.sideA / Triangle.sinDegrees(model.angleA)
                model.compute()
            }
            // One side and two angles (this branch and the next two). The third angle is 180°
            // minus the other two, and the other sides are sin(angle)·a / sin A, so sin A must not
            // be zero.
            E > 0.0 && model.angleA > 0.0 && model.angleB > 0.0 -> {
                model.angleC = 180.0 - model.angleA - model.angleB
                model.sideB = Triangle.sinDegrees(model.angleB) * model.sideA / Triangle.sinDegrees(model.angleA)
                model.sideC = Triangle.sinDegrees(model.angleC) * model.sideA / Triangle.sinDegrees(model.angleA)
                model.compute()
            }
            E > 0.0 && model.angleA > 0.0 && model.angleC > 0.0 -> {
                model.angleB = 180.0 - model.angleA - model.angleC
                model.sideB = Triangle.sinDegrees(model.angleB) * model.sideA / Triangle.sinDegrees(model.angleA)
                model.sideC = Triangle.sinDegrees(model.angleC) * model.sideA / Triangle.sinDegrees(model.angleA)
                model.compute()
            }
            E > 0.0 && model.angleB > 0.0 && model.angleC > 0.0 -> {
                model.angleA = 180.0 - model.angleB - model.angleC
                model.sideB = Triangle.sinDegrees(model.angleB) * model.sideA / Triangle.sinDegrees(model.angleA)
                model.sideC = Triangle.sinDegrees(model.angleC) * model.sideA / Triangle.sinDegrees(model.angleA)
                model.compute()
            }
            // Angle A lies between sides b and c, so a comes from the law of cosines, then B from
            // the cosine rule and C from the sum.
            model.sideB > 0.0 && model.sideC > 0.0 && model.angleA > 0.0 -> {
                val b = model.sideB
                val c = model.sideC
                model.sideA = sqrt(c * c + b * b - Triangle.cosDegrees(model.angleA) * (b * 2.0 * c))
                model.angleB = acos((c * c + model.sideA * model.sideA - b * b) / (c * 2.0 * model.sideA)) * 180.0 / PI
                model.angleC = 180.0 - model.angleA - model.angleB
                model.compute()
            }
            // Sides b and c with angle B: C comes from the sine rule, then A from the sum, then a
            // = sin A·b / sin B.
            model.sideB > 0.0 && model.sideC > 0.0 && model.angleB > 0.0 -> {
                model.angleC = Triangle.asinDegrees(Triangle.sinDegrees(model.angleB) / model.sideB * model.sideC)
                model.angleA = 180.0 - model.angleB - model.angleC
                model.sideA = Triangle.sinDegrees(model.angleA) * model.sideB / Triangle.sinDegrees(model.angleB)
                model.compute()
            }
            // Sides b and c with angle C: B comes from the sine rule, then A from the sum, then a
            // is scaled by b / sin B.
            model.sideB > 0.0 && model.sideC > 0.0 && model.angleC > 0.0 -> {
                model.angleB = Triangle.asinDegrees(Triangle.sinDegrees(model.angleC) / model.sideC * model.sideB)
                model.angleA = 180.0 - model.angleB - model.angleC
                model.sideA = Triangle.sinDegrees(model.angleA) * model.sideB / Triangle.sinDegrees(model.angleB)
                model.compute()
            }
            // Side b and two angles (this branch and the next two): the missing angle comes from
            // the 180° sum, and both other sides are scaled by b / sin B.
            model.sideB > 0.0 && model.angleA > 0.0 && model.angleB > 0.0 -> {
                model.angleC = 180.0 - model.angleB - model.angleA
                model.sideC = Triangle.sinDegrees(model.angleC) * model.sideB / Triangle.sinDegrees(model.angleB)
                model.sideA = Triangle.sinDegrees(model.angleA) * model.sideB / Triangle.sinDegrees(model.angleB)
                model.compute()
            }
            model.sideB > 0.0 && model.angleA > 0.0 && model.angleC > 0.0 -> {
                model.angleB = 180.0 - model.angleC - model.angleA
                model.sideC = Triangle.sinDegrees(model.angleC) * model.sideB / Triangle.sinDegrees(model.angleB)
                model.sideA = Triangle.sinDegrees(model.angleA) * model.sideB / Triangle.sinDegrees(model.angleB)
                model.compute()
            }
            model.sideB > 0.0 && model.angleB > 0.0 && model.angleC > 0.0 -> {
                model.angleA = 180.0 - model.angleC - model.angleB
                model.sideC = Triangle.sinDegrees(model.angleC) * model.sideB / Triangle.sinDegrees(model.angleB)
                model.sideA = Triangle.sinDegrees(model.angleA) * model.sideB / Triangle.sinDegrees(model.angleB)
                model.compute()
            }
            // Side c and two angles (this branch and the next two): the missing angle comes from
            // the sum, and a and b are scaled by c / sin C.
            model.sideC > 0.0 && model.angleA > 0.0 && model.angleB > 0.0 -> {
                model.angleC = 180.0 - model.angleA - model.angleB
                model.sideA = Triangle.sinDegrees(model.angleA) * model.sideC / Triangle.sinDegrees(model.angleC)
                model.sideB = Triangle.sinDegrees(model.angleB) * model.sideC / Triangle.sinDegrees(model.angleC)
                model.compute()
            }
            model.sideC > 0.0 && model.angleA > 0.0 && model.angleC > 0.0 -> {
                model.angleB = 180.0 - model.angleA - model.angleC
                model.sideA = Triangle.sinDegrees(model.angleA) * model.sideC / Triangle.sinDegrees(model.angleC)
                model.sideB = Triangle.sinDegrees(model.angleB) * model.sideC / Triangle.sinDegrees(model.angleC)
                model.compute()
            }
            model.sideC > 0.0 && model.angleB > 0.0 && model.angleC > 0.0 -> {
                model.angleA = 180.0 - model.angleB - model.angleC
                model.sideA = Triangle.sinDegrees(model.angleA) * model.sideC / Triangle.sinDegrees(model.angleC)
                model.sideB = Triangle.sinDegrees(model.angleB) * model.sideC / Triangle.sinDegrees(model.angleC)
                model.compute()
            }
            else -> {
                ok = false
            }
        }

        // The labels show the values left in the model by the matched branch and its compute()
        // call, including perimeter, area, heights and radii.
        if (ok) {
            activity.sideALabel.text = activity.formatDouble(model.sideA)
            activity.sideBLabel.text = activity.formatDouble(model.sideB)
            activity.sideCLabel.text = activity.formatDouble(model.sideC)
            activity.angleALabel.text =
                activity.formatDouble(model.angleA) + ResourceHelper.getString2(R.string.unit_degree)
            activity.angleBLabel.text =
                activity.formatDouble(model.angleB) + ResourceHelper.getString2(R.string.unit_degree)
            activity.angleCLabel.text =
                activity.formatDouble(model.angleC) + ResourceHelper.getString2(R.string.unit_degree)
            activity.perimeterText.text = activity.formatDouble(model.perimeter)
            activity.areaText.text = activity.formatDouble(model.area)
            activity.heightAText.text = activity.formatDouble(model.heightA)
            activity.heightBText.text = activity.formatDouble(model.heightB)
            activity.heightCText.text = activity.formatDouble(model.heightC)
            activity.innerRadiusText.text = activity.formatDouble(model.inradius)
            activity.outerRadiusText.text = activity.formatDouble(model.circumradius)
            DensityUtils.showToast(R.string.calculate_success)

            // The event is sent with parameters only when AnalyticsParams returns a non-empty set.
            // Otherwise it is sent bare.
            val ctx = activity.applicationContext
            val param = AnalyticsParams.of("other", "三角")
            if (!param.isEmpty()) {
                MobclickAgent.onEvent(ctx, "computer", param)
            } else {
                MobclickAgent.onEvent(ctx, "computer")
            }
        } else {
            // This shows for the no-match branch and also after the failed side check.
            DensityUtils.showToast(R.string.calculate_failed)
        }
    }

    fun onClick14(view: View?) {
        SearchView.toggleList(target as SearchView)
    }

    fun onClick15(view: View?) {
        SettingTitleView.toggleContent(target as SettingTitleView)
    }

    /**
     * Removes every ChartRowView and leaves any other children in place, then starts again with a
     * single row.
     */
    fun onClick16(view: View?) {
        val chartView = target as ChartView

        // The loop walks from the last child to the first, because removeViewAt shifts later
        // children down. A forward loop would skip the child that follows each removed one.
        for (j in chartView.rowContainer.childCount - 1 downTo 0) {
            val view2 = chartView.rowContainer.getChildAt(j)
            if (view2 is ChartRowView) {
                chartView.rowContainer.removeViewAt(j)
            }
        }

        // nextIndex is reset before addRow, so the new row is the first one counted.
        chartView.nextIndex = 1
        chartView.addRow(true)
    }

    /**
     * Requests a new code, swaps the resend button for a countdown that starts at 60, and sets
     * resendDelay to 60000 ms to match. The first run of enableResend is posted for 500 ms later.
     */
    fun onClick17(view: View?) {
        val fragment = target as PhoneVerifyFragment

        val activity = fragment.requireActivity()
        val phoneNumber = fragment.phoneNumber
        // The third argument, true, is passed as given to the verifier's resendCode.
        fragment.verifier.resendCode(activity, phoneNumber, true)

        fragment.resendButton.visibility = View.GONE
        fragment.countdownText.visibility = View.VISIBLE
        val text = String.format(
            fragment.getString(R.string.fui_resend_code_in),
            60L
        )
        fragment.countdownText.text = text
        fragment.resendDelay = 60000L
        fragment.handler.postDelayed(fragment.enableResend, 500L)
    }

    /**
     * Fallback for any kind that has no constant. It passes both the target TextView and the
     * clicked view.
     */
    fun onClick18(view: View?) {
        ProgressDialogManager.onStopClick(target as TextView, view)
    }

    /**
     * The kinds run from 0 to 16 without gaps, and kind N goes to handler onClick(N+1). A new
     * constant needs its own branch in onClick, or it reaches onClick18.
     */
    companion object {
        const val PRINT_ACTION = 0
        const val BACKUP_ACTION = 1
        const val CALC_ACTION = 2
        const val MATERIAL_ACTION = 3
        const val FULLSCREEN_ACTION = 4
        const val MENU_ACTION = 5
        const val EDIT_ACTION = 6
        const val PATTERN_ACTION = 7
        const val FORMULA_ACTION = 8
        const val AGREE_ACTION = 9
        const val DRAWER_ACTION = 10
        const val UNREGISTER_ACTION = 11
        const val CALCULATE_ACTION = 12
        const val TOGGLE_ACTION = 13
        const val TOGGLE_COLLAPSE = 14
        const val RESET_FORMS = 15
        const val RESEND_CODE = 16
    }
}
