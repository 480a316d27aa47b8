/*
 * Serves ComputeActivity as a Bundle writer, a lifecycle Observer and a dialog button handler.
 * write syncs the fragments' current data into the Project whose materialName matches the blank
 * fragment's selected title. It then stores needSave, the record and the selected material in the
 * Bundle. onButtonClick saves the record with false and dismisses the dialog.
 */
package app.settings;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import java.util.List;
import java.util.Objects;

import app.base.DialogInfo;
import app.blank.view.BlankFragment;
import app.dialog2.BaseDialog;
import app.dialog2.DialogButtonCallback;
import app.excel.BundleStore;
import app.excel.LoadingDialog;
import app.model.CutScheme;
import app.model.Project;

/**
 * Shared callback for ComputeActivity. In onChanged, kind 2 loads a scheme list and every other kind
 * shows a DialogInfo message. write and onButtonClick ignore kind.
 */
public final class SaveStateCallback implements DialogButtonCallback, BundleStore.BundleWriter, Observer {

    public final int kind;

    public final ComputeActivity target;

    @Override
    public final void write(Bundle bundle) {
        ComputeActivity host = target;
        bundle.putBoolean("needSave", host.needSave);
        BlankFragment blankFragment = host.blankFragment;
        if (blankFragment != null) {
            Project selected = null;
            String selectedTitle = blankFragment.selectedTitle;
            // The loop does not stop at a match, so when material names repeat, the last matching
            // Project is the one updated.
            for (int i = 0; i < host.cutProject.list.size(); i++) {
                Project saveState = host.cutProject.list.get(i);
                if (Objects.equals(saveState.materialName, selectedTitle)) {
                    selected = saveState;
                }
            }
            // With no match, or no blankFragment, no Project changes, but the bundle is still
            // written.
            if (selected != null) {
                selected.blankList = host.blankCutFragment.getBlankListCopy();
                selected.materialList = host.materialFragment.getMaterials();
                selected.schemeList = host.resultFragment.getResults();
            }
        }
        // Written after the sync, so the serialized record holds the fragments' latest blanks,
        // materials and schemes.
        bundle.putSerializable("recordInfo", host.cutProject);
        bundle.putSerializable("selectedM", host.selectedMaterial);
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 2: {
                ComputeActivity host = target;
                List<CutScheme> schemes = (List) value;
                for (CutScheme scheme : schemes) {
                    // Every loaded scheme gets countLeft -1 before it is shown. The loading dialog
                    // is then dismissed and the check state is set to true.
                    scheme.countLeft = -1;
                }
                host.resultFragment.showResults(schemes, host.selectedMaterial, true);
                LoadingDialog.Holder.instance.dismiss();
                host.setChecked(true);
                return;
            }
            default: {
                ComputeActivity host = target;
                DialogInfo dialogInfo = (DialogInfo) value;
                BaseDialog dialog = new BaseDialog(host);
                dialog.inflateViews();
                dialog.setMessageHtml(dialogInfo.msg);
                // The button text comes from dialogInfo.singItem, and the button has no callback.
                dialog.setPositiveButton(dialogInfo.singItem, null);
                dialog.show();
                return;
            }
        }
    }

    @Override
    public final boolean onButtonClick(BaseDialog dialog, View btn) {
        target.saveRecord(false);
        dialog.dismiss();
        return false;
    }

    public SaveStateCallback(ComputeActivity host, int kind) {
        this.kind = kind;
        target = host;
    }

}
