/*
 * Turns a serialized list of Blank pieces from the intent's bundle into a flat list of LabelItem
 * objects, one per unit of each piece's count. A LabelAdapter built from the stored LabelSetting
 * shows them in a grid whose column count comes from that setting.
 */
package label;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritaria.jalnovia.adapter.LabelAdapter;
import com.pritaria.jalnovia.global.R;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseActivity;
import app.excel.ResourceHelper;
import app.model.Blank;
import app.model.LabelSetting;
import app.model.LabelSettingStore;
import print.ViewClickListener;

/**
 * The label sheet of a piece list handed in under "shyu": one label per piece, laid out in the
 * stored label settings' columns; the button below exports the labels to an .xls sheet.
 */
public class LabelActivity extends BaseActivity {
    public LabelAdapter adapter;

    @Override
    public String getPageTitle() {
        return ResourceHelper.getString2(R.string.label_sheet);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_label;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra("shyu");
        // A missing bundle or entry leaves blanks null, so the sheet opens empty instead of
        // failing.
        List<Blank> blanks = bundle == null ? null : (List<Blank>) bundle.getSerializable("shyu");
        ArrayList<LabelItem> labels = new ArrayList<>();
        if (blanks != null) {
            for (Blank blank : blanks) {
                // Only the length shows when the width is 0 or less: length 1200 and width 300
                // give 1200, the blank_x string, then 300, while width 0 gives just "1200".
                String content = blank.width > 0
                        ? blank.length + ResourceHelper.getString2(R.string.blank_x) + blank.width
                        : String.valueOf(blank.length);
                // A count of 0 or below adds no label for that piece.
                for (int i = 0; i < blank.count; i++) {
                    LabelItem label = new LabelItem();
                    label.bianhao = blank.bianHao;
                    label.content = content;
                    label.text = blank.bianHao == null ? content : blank.bianHao + "\n" + content;
                    labels.add(label);
                }
            }
        }
        LabelSetting labelSetting = LabelSettingStore.getLabelSetting();
        adapter = new LabelAdapter(labelSetting);
        adapter.setNewData(labels);
        RecyclerView recyclerView = findViewById(R.id.label_recycler);
        // GridLayoutManager rejects a span below 1, so a stored span of 0 still gives one column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, Math.max(1, labelSetting.getSpanCount())));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.label_export_btn).setOnClickListener(new ViewClickListener(this, 12));
    }
}
