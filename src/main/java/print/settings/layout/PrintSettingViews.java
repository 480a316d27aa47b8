/*
 * Groups the print settings screen's widgets, mostly MaterialSpinner choices plus a margins row, a
 * show-total switch and a summary line, so callers reach them through one typed object instead of
 * repeated view lookups.
 */
package print.settings.layout;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;

public final class PrintSettingViews {
    public final MaterialSpinner paperSizeSpinner;
    public final MaterialSpinner colorSpinner;
    public final MaterialSpinner duplexSpinner;
    public final LinearLayout marginsLayout;
    public final MaterialSpinner orientationSpinner;
    public final SwitchMaterial showTotalSwitch;
    public final MaterialSpinner topMarginSpinner;
    public final TextView summaryText;
    public final MaterialSpinner rightMarginSpinner;
    /**
     * Six arguments share the MaterialSpinner type, so order alone decides the mapping; swapping
     * two still compiles but wires the wrong widget to each field.
     */
    public PrintSettingViews(LinearLayout linearLayout, MaterialSpinner materialSpinner, MaterialSpinner materialSpinner2, MaterialSpinner materialSpinner3, LinearLayout linearLayout2, MaterialSpinner materialSpinner4, SwitchMaterial switchMaterial, MaterialSpinner materialSpinner5, TextView textView, MaterialSpinner materialSpinner6) {
        this.paperSizeSpinner = materialSpinner;
        this.colorSpinner = materialSpinner2;
        this.duplexSpinner = materialSpinner3;
        this.marginsLayout = linearLayout2;
        this.orientationSpinner = materialSpinner4;
        this.showTotalSwitch = switchMaterial;
        this.topMarginSpinner = materialSpinner5;
        this.summaryText = textView;
        this.rightMarginSpinner = materialSpinner6;
    }
}
