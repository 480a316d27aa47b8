/*
 * Adapts an export request to ExcelStreamExporter.exportToStream. invoke receives the OutputStream
 * and passes it on with the activity's current results, its blanks and a save flag, returning
 * whatever the exporter returns.
 */
package app.settings;

import java.io.OutputStream;

import app.base.BaseActivity;
import kotlin.jvm.functions.Function1;
import app.drawer.SimpleOptimizeActivity;
import app.excel.ExcelStreamExporter;

/**
 * kind 0 exports from ComputeActivity and any other kind from SimpleOptimizeActivity. The source must
 * match kind, or the cast throws.
 */
public final class ExportWriter implements Function1<Object, Object> {

    public final int kind;

    public final BaseActivity source;

    @Override
    public final Object invoke(Object output) {
        switch (kind) {
            case 0: {
                ComputeActivity host = (ComputeActivity) source;
                // Here the blanks come from getOptimizableBlanks and the flag from pendingSave.
                // The other branch uses resultAdapter data, blankList and exportAfterSave instead.
                return ExcelStreamExporter.exportToStream((OutputStream) output, host.resultFragment.getResults(),
                        host.blankCutFragment.getOptimizableBlanks(), host.pendingSave);
            }
            default: {
                SimpleOptimizeActivity instance = (SimpleOptimizeActivity) source;
                return ExcelStreamExporter.exportToStream((OutputStream) output, instance.resultAdapter.getData(),
                        instance.blankList, instance.exportAfterSave);
            }
        }
    }

    public ExportWriter(BaseActivity activity, int kind) {
        this.kind = kind;
        source = activity;
    }

}
