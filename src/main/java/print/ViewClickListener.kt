/*
 * Dispatches a click to one of many screen actions, picked by the integer kind given at
 * construction, with target as the object each action works on. Each branch casts target to the
 * type its kind expects and then works only on that object: starting print jobs, Drive backup or
 * sign-in, a purchase with an analytics event, dialogs, drawer opening, clearing input fields,
 * stopping the optimizer, or exporting labels to an Excel file and opening it. Branches share no
 * state with each other; the only cross-branch link is that every click re-reads kind. Any kind
 * outside 0 to 23 falls through to the back-stack pop for a FormFragment.
 */
package print

import app.util.DensityUtils
import app.activity.BackupActivity
import app.activity.BackupUserDictTask
import app.activity.TeachActivity
import app.activity.WebActivity
import app.analytics.AnalyticsParams
import android.content.Context
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintManager
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.arc.ArcActivity
import app.auth2.LoginActivity
import com.pritaria.jalnovia.global.R
import com.pritaria.jalnovia.widget.JointSettingView
import com.pritaria.jalnovia.widget.SearchView
import com.pritaria.jalnovia.widget.chart.GlassChartRowView
import com.pritaria.jalnovia.widget.chart.GlassChartView
import com.google.api.services.drive.Drive
import com.google.firebase.auth.FirebaseAuth
import com.umeng.analytics.MobclickAgent
import app.dialog.ComputeFlags
import app.data.RecordStore
import app.dialog2.BaseDialog
import app.drawer.SimpleOptimizeActivity
import app.event.MaterialEvent
import app.excel.EmptyView
import app.excel.ResourceHelper
import app.formula.FieldInputCallback
import app.formula.FormulaActivity
import app.formula.FormulaFieldFragment
import app.formula.FormulaResultFragment
import app.glass.JalnoviaResultFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.material.AddMaterialDialogFragment
import app.model.Material
import algorithm.Optimizer
import app.pattern.PatternActivity2
import app.permutation.PermutationActivity
import app.jalnovia.print.LayoutPagesFunction
import app.jalnovia.print.PdfPrintAdapter
import app.jalnovia.print.PageLayoutFunction
import android.content.Intent
import android.os.Environment
import androidx.core.content.FileProvider
import com.pritaria.jalnovia.app.MyApp
import app.excel.ExcelStreamExporter
import form.FormFragment
import form.InputLayoutHolder
import label.LabelActivity
import app.excel.TutorialClickListener
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import app.print.PrintLayoutAction
import app.print.PrintPreviewActivity
import app.print.PrintSetViewModel
import app.print.ViewPrintAdapter
import android.print.pdf.PrintedPdfDocument
import org.greenrobot.eventbus.EventBus
import app.jalnovia.print.PrintActivity
import app.record.RecordFragment
import register.RegisterActivity
import app.triangle.TriangleActivity
import app.ui.vip.VipActivity

/**
 * The type of target must match kind, because each branch casts it with as; a wrong pairing throws
 * ClassCastException when the view is clicked, not when the listener is built.
 */
class ViewClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(kind) {
            0 -> {
                val activity = target as PrintPreviewActivity
                // With no layout info yet, the click does nothing and no print job starts.
                val layoutInfo = (activity.viewModel.value as PrintSetViewModel).layoutInfo.value ?: return
                val printManager = activity.getSystemService(Context.PRINT_SERVICE) as PrintManager
                // The layout action is handed to the adapter as a function from a PDF document and
                // print attributes to the views to draw; the cast is unchecked, so a mismatch
                // would surface only when the adapter calls it.
                @Suppress("UNCHECKED_CAST")
                val pages = PrintLayoutAction(layoutInfo, activity) as Function2<PrintedPdfDocument, PrintAttributes, List<View>>
                val printAdapter: PrintDocumentAdapter = ViewPrintAdapter(
                    activity.applicationContext, "a", pages)
                // This preview path always asks for landscape A4, whatever the layout info says
                // about orientation.
                printManager.print("girl print", printAdapter, PrintAttributes.Builder()
                    .setMediaSize(PrintAttributes.MediaSize.ISO_A4.asLandscape()).build())
            }
            1 -> {
                val activity = target as PrintActivity
                val layoutInfo = (activity.viewModel.value as PrintSetViewModel).layoutInfo.value ?: return
                val recordInfo = activity.recordInfo
                val layoutFunction = LayoutPagesFunction(activity, layoutInfo)
                val printManager = activity.getSystemService(Context.PRINT_SERVICE) as PrintManager
                // The job name adds a PDF suffix to the record name, so a record named Order gives
                // the job Order.pdf, while the adapter gets the bare name.
                val jobName = recordInfo.name + ".pdf"
                @Suppress("UNCHECKED_CAST")
                val pages = PageLayoutFunction(layoutInfo, layoutFunction) as Function2<PrintedPdfDocument, PrintAttributes, List<View>>
                val printAdapter: PrintDocumentAdapter = PdfPrintAdapter(
                    activity.applicationContext, recordInfo.name, pages)
                val mediaSize: PrintAttributes.MediaSize
                // Orientation follows the layout: isPort true gives portrait A4, false gives
                // landscape A4.
                mediaSize = if (layoutInfo.isPort) {
                    PrintAttributes.MediaSize.ISO_A4.asPortrait()
                } else {
                    PrintAttributes.MediaSize.ISO_A4.asLandscape()
                }
                printManager.print(jobName, printAdapter, PrintAttributes.Builder()
                    .setMediaSize(mediaSize).build())
            }
            2 -> {
                val activity = target as BackupActivity
                // Without the Drive scope the user is sent to sign in first, and no backup starts
                // on this click.
                if (!activity.hasDriveScope()) {
                    activity.startSignIn(10011)
                } else {
                    val drive: Drive? = activity.driveService
                    if (drive != null) {
                        val scope = activity.lifecycleScope
                        // The backup runs on the IO dispatcher inside the activity's lifecycle
                        // scope, so it is cancelled when the activity is destroyed; a null Drive
                        // service starts nothing.
                        scope.launch(Dispatchers.IO, block = BackupUserDictTask(activity, drive))
                    }
                }
            }
            3 -> {
                val activity = target as TeachActivity
                val link =
                    "https://v.youku.com/v_show/id_XNDE0NzY5NjI4MA==.html?spm=a2h0j.11185381.listitem_page1.5!2~A"
                WebActivity.startActivityIfResolvable(activity, link)
            }
            4 -> {
                val activity = target as ArcActivity
                activity.inputR.setText("")
                activity.inputAc.setText("")
                activity.inputAbc.setText("")
                activity.inputBd.setText("")
                activity.inputAngleA.setText("")
            }
            5 -> {
                val activity = target as VipActivity
                val firebaseUser = FirebaseAuth.getInstance().currentUser
                // The purchase starts only for a signed-in user, but the analytics event below is
                // sent either way.
                if (firebaseUser != null) {
                    val vertical = activity.billingClient
                    vertical.makePurchase(activity, "vip_cut_year")
                }
                val applicationContext = activity.applicationContext
                val params = AnalyticsParams.of("click", "year")
                // An empty parameter map sends the bare event instead of one carrying the click
                // details.
                if (!params.isEmpty()) {
                    MobclickAgent.onEvent(applicationContext, "VIP", params)
                } else {
                    MobclickAgent.onEvent(applicationContext, "VIP")
                }
            }
            6 -> {
                val fragment = target as FormulaFieldFragment
                val context = fragment.activity
                val dialog = BaseDialog(context)
                // inflateViews runs before any setter on BaseDialog in every dialog built here, so
                // the title, message and buttons have views to fill.
                dialog.inflateViews()
                dialog.setCustomView(View.inflate(dialog.context, R.layout.dialog_field, null)
                    .also { dialog.customView = it })
                dialog.setPositiveButtonWithCallback(ResourceHelper.getString2(R.string.yes),
                    FieldInputCallback(fragment))
                dialog.setNegativeButton(ResourceHelper.getString2(R.string.cancel), null)
                dialog.setTitleHtml(ResourceHelper.getString2(R.string.input_arg_name))
                dialog.show()
            }
            7 -> {
                val fragment = target as FormulaResultFragment
                fragment.showItemDialog(null, Int.MAX_VALUE)
            }
            8 -> {
                val fragment = target as JalnoviaResultFragment
                (fragment.activity as JalnoviaResultFragment.ResultHost)
                    .openDrawer()
            }
            9 -> {
                val activity = target as SimpleOptimizeActivity
                activity.drawerLayout.openDrawer(activity.rightDrawerView)
            }
            10 -> {
                val fragment = target as RecordFragment
                fragment.search()
            }
            11 -> {
                val dialog = target as AddMaterialDialogFragment
                val info = Material()
                // If fillMaterial returns false, nothing is stored and the dialog stays open; on
                // success the record is saved, an event is posted for subscribers, and the dialog
                // closes.
                if (dialog.fillMaterial(info)) {
                    RecordStore.insertRecord(info)
                    EventBus.getDefault().post(MaterialEvent())
                    dialog.dismiss()
                }
            }
            12 -> {
                val activity = target as LabelActivity
                val data = activity.adapter.data
                // This pattern uses the default locale.
                val dateFormat = SimpleDateFormat("yyyy-MM-dd HH-mm-ss")
                // The time part uses hyphens, so the file name holds no colons; the name is the
                // formatted current time plus the xls extension.
                val fileName = dateFormat.format(Date()) + ".xls"
                // The message starts as the storage check failure, and stays so when external
                // storage is not mounted, which also leaves saveFinished false so a toast follows.
                var failedMessage = R.string.save_failed_check_sd
                var saveFinished = false
                var file: File? = null
                if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                    failedMessage = R.string.save_failed
                    try {
                        val parent = Environment.getExternalStorageDirectory().absolutePath + File.separator + "xlds" + File.separator + "result"
                        val dir = File(parent)
                        if (!dir.exists()) {
                            dir.mkdirs()
                        }
                        var filePath = parent + File.separator + fileName
                        val tempFile = File(filePath)
                        // An existing file of the same name is removed first so the new export
                        // replaces it.
                        if (tempFile.exists()) {
                            tempFile.delete()
                        }
                        // Only an IOException from createNewFile triggers the fallback; its
                        // boolean result is not checked.
                        val createdFile = try {
                            tempFile.createNewFile()
                            tempFile
                        } catch (e: IOException) {
                            // The fallback writes under the app's own external files directory,
                            // with the same subfolders and file name.
                            filePath = MyApp.instance
                                .getExternalFilesDir(null).toString() + File.separator + "xlds" + File.separator + "result"
                            val tempDir = File(filePath)
                            if (!tempDir.exists()) {
                                tempDir.mkdirs()
                            }
                            filePath = filePath + File.separator + fileName
                            val fileTemp = File(filePath)
                            if (fileTemp.exists()) {
                                fileTemp.delete()
                            }
                            try {
                                fileTemp.createNewFile()
                                fileTemp
                            } catch (e2: IOException) {
                                // When both locations fail, createdFile is null and the user is
                                // told to check the storage card.
                                null
                            }
                        }
                        if (createdFile == null) {
                            failedMessage = R.string.sure_sd_not_out
                        } else {
                            try {
                                // a write that reports false leaves nothing to open and shows no message
                                if (ExcelStreamExporter.exportLabelSheet(createdFile, data)) {
                                    file = createdFile
                                }
                                // saveFinished turns true whenever the export returns without
                                // throwing, whatever it returns.
                                saveFinished = true
                            } catch (e: IOException) {
                                failedMessage = R.string.sure_sd_not_out
                            }
                        }
                    } catch (e: Exception) {
                        // any other failure keeps the generic save failure message
                    }
                }

                // The toast shows the last failure message that was set, only when the save did
                // not finish.
                if (!saveFinished) {
                    DensityUtils.showToast(failedMessage)
                }
                // file is set only when the export reported success, so only then is a viewer
                // launched.
                if (file != null) {
                    val intent = Intent()
                    // The read grant lets the receiving app open the content URI, which it could
                    // not read by file path.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.action = Intent.ACTION_VIEW
                    try {
                        // The authority must match a FileProvider declared for the app;
                        // getUriForFile throws if it does not or if the file lies outside the
                        // provider's paths, and that lands in the catch below.
                        val excelUri = FileProvider.getUriForFile(
                            activity,
                            "com.pritaria.jalnovia.global.fileProvider",
                            file
                        )
                        intent.setDataAndType(excelUri, "application/vnd.ms-excel")
                        activity.startActivity(intent)
                    } catch (e: Exception) {
                        // The same dialog appears when no installed app can handle the Excel type
                        // and startActivity throws.
                        val dialog = BaseDialog(activity)
                        dialog.inflateViews()
                        dialog.setTitleHtml(ResourceHelper.getString2(R.string.warm_prompt))
                        dialog.setMessageHtml(ResourceHelper.getString2(R.string.huawei_or_honor))
                        // Touching outside does not close the dialog, and cancelling is turned
                        // off, so the positive button leads to the tutorial.
                        dialog.alertDialog.setCanceledOnTouchOutside(false)
                        dialog.disableCancel()
                        dialog.setPositiveButton(ResourceHelper.getString2(R.string.watch_tutorial2),
                            TutorialClickListener(activity, 1))
                        dialog.show()
                    }
                }
            }
            13 -> {
                val activity = target as LoginActivity
                // The sign-in result returns through the launcher's registered callback, not
                // through this listener.
                activity.signInLauncher.launch(activity.signInIntent)
            }
            14 -> {
                val activity = target as PatternActivity2
                FormulaActivity.start(activity, null, -3)
            }
            15 -> {
                val activity = target as PermutationActivity
                activity.drawerLayout.openDrawer(activity.rightDrawer)
            }
            16 -> {
                (target as RegisterActivity).referencePhoneEdit.setText("")
            }
            17 -> {
                val activity = target as TriangleActivity
                activity.sideAInput.setText("")
                activity.sideBInput.setText("")
                activity.sideCInput.setText("")
                activity.angleAInput.setText("")
                activity.angleBInput.setText("")
                activity.angleCInput.setText("")
            }
            18 -> {
                (target as TextView).setText(R.string.stoping)
                // The flag is cleared before Optimizer.stop so code that checks ComputeFlags sees
                // the run as ended.
                ComputeFlags.running = false
                Optimizer.stop()
            }
            19 -> {
                val wrapperView = target as EmptyView
                val listener = wrapperView.clickListener
                // The click is forwarded with the same view; with no listener set, nothing
                // happens.
                listener?.onClick(view)
            }
            20 -> {
                val jointView = target as JointSettingView
                val context = jointView.context
                val dialog = BaseDialog(context)
                dialog.inflateViews()
                dialog.setMessage(ResourceHelper.getString2(R.string.joint_length_des))
                dialog.show()
            }
            21 -> {
                val searchView = target as SearchView
                // Both the result list and the search icon are hidden together.
                searchView.recyclerView.visibility = View.GONE
                searchView.searchImage.visibility = View.GONE
            }
            22 -> {
                val chartView = target as GlassChartView
                // Removal walks from the last child down, so removing index i does not shift the
                // children not yet visited; with three rows it checks 2, 1, then 0.
                for (i in chartView.rowContainer.getChildCount() - 1 downTo 0) {
                    val childView = chartView.rowContainer.getChildAt(i)
                    // Only row views are removed; other children of the container stay.
                    if (childView is GlassChartRowView) {
                        chartView.rowContainer.removeViewAt(i)
                    }
                }
                // nextIndex is reset to 1 before addRow, so the fresh row starts numbering again
                // after the clear.
                chartView.nextIndex = 1
                chartView.addRow(true)
            }
            23 -> {
                val holder = target as InputLayoutHolder
                // Setting the error to null clears the error message shown on the input.
                holder.inputLayout.error = null
            }
            else -> {
                // Every kind not matched above, including negative values, treats target as a
                // FormFragment and returns to the previous back-stack entry.
                val formFragment = target as FormFragment
                val fragmentManager = formFragment.requireActivity().supportFragmentManager
                fragmentManager.popBackStack()
            }
        }
    }
}
