/*
 * Handles taps on the cut button of a row in BlankFragment's list, reading and changing the
 * fragment's blanksByName, adapter, host and selectedTitle directly. A row whose first entry has a
 * width opens GlassMainActivity with a project built from that name's blanks. Any other row
 * becomes the fragment's selection. As a dialog callback, it opens FeedbackActivity.
 */
package app.blank.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritaria.jalnovia.global.R;

import java.util.ArrayList;

import app.activity.FeedbackActivity;
import app.model.CutProject;
import app.model.MenuItem2;
import app.model.NamedItem;
import app.model.Project;

import app.glass.GlassMainActivity;

import app.excel.ResourceHelper;

import app.dialog2.BaseDialog;
import app.dialog2.DialogButtonCallback;

public final class CutClickListener implements BaseQuickAdapter.OnItemChildClickListener, DialogButtonCallback {

    public final BlankFragment fragment;

    public CutClickListener(BlankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.cut) {
            // position indexes the adapter's flat data, which includes the rows of expanded
            // groups.
            MenuItem2 item = (MenuItem2) adapter.getData().get(position);
            // items with a width are sent straight to cutting, others only change the selection
            if (((NamedItem) item.getSubItem(0)).width != null) {
                // Wraps this name's blanks in a single material named after the row; the glass
                // flag is set when the title contains the glass string.
                CutProject project = new CutProject();
                project.list = new ArrayList<>();
                Project material = new Project();
                project.list.add(material);
                material.blankList = fragment.blanksByName.get(item.title);
                material.materialName = item.title;
                GlassMainActivity.launch(fragment.getActivity(), project, item.title.contains(ResourceHelper.getString2(R.string.glass)));
            } else {
                // Same effect as clickItem but for the tapped row; storing selectedTitle keeps
                // this row selected on a later buildPatternItems, and notifyDataSetChanged redraws
                // the highlight.
                fragment.adapter.selectedItem = item;
                fragment.host.showBlanks(fragment.blanksByName.get(item.title));
                fragment.selectedTitle = item.title;
                fragment.host.refreshList();
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onButtonClick(BaseDialog dialog, View v) {
        Context context = fragment.getContext();
        context.startActivity(new Intent(context, FeedbackActivity.class));
        return false;
    }
}
