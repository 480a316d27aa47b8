package app.settings;

import java.io.OutputStream;

import app.base.BaseActivity;
import app.callback.ValueCallback;
import app.drawer.SimpleOptimizeActivity;
import app.excel.ExcelStreamExporter;

/**
 * kind 0 exports from ComputerHost and any other kind from SimpleOptimizeActivity. The source must
 * match kind, or the cast throws.
 */
public final class ExportWriter implements ValueCallback {

    public final int kind;

    public final BaseActivity source;

    @Override
    public final Object invoke(Object output) {
        switch (kind) {
            case 0: {
                ComputerHost host = (ComputerHost) source;
                // The last argument is withTotal here and exportAfterSave in the other branch.
                return ExcelStreamExporter.exportToStream((OutputStream) output, host.schemeTab.getSchemes(),
                        host.blankTab.getSelectedBlanks(), host.withTotal);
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
