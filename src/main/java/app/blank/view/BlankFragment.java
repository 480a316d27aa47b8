/*
 * Turns the host activity's cut project into an expandable list of up to three groups. The groups
 * are blanks per name, blanks per product, and an area or length total per name. Blanks are
 * indexed by name in blanksByName, which clickItem and CutClickListener use to hand the chosen
 * name's blanks to the host. onViewCreated restores the remembered selected name before
 * buildPatternItems runs. buildPatternItems then picks the selection and, on a fresh start only,
 * posts an initial showBlanks and refreshList to the host.
 */
package app.blank.view;

import eventStore.PrintDocumentHelper;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pritaria.jalnovia.adapter.ExpandableItemAdapter;
import com.pritaria.jalnovia.global.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.material2.CalculateSettings;
import app.model.Blank;
import app.model.CategoryItem;
import app.model.CutProject;
import app.model.MenuItem2;
import app.model.NamedItem;
import app.model.ProductInfo;

import app.excel.BundleStore;
import app.excel.ResourceHelper;

public class BlankFragment extends Fragment {

    public RecyclerView recyclerView;
    public ArrayList<MultiItemEntity> items;
    public ExpandableItemAdapter adapter;
    /**
     * The attaching activity cast to Host; set in onViewCreated and set again in buildPatternItems
     * if it is still null.
     */
    public Host host;

    /**
     * Maps each blank name to every Blank with that name across all products, in encounter order;
     * rebuilt on each buildPatternItems call and read directly by CutClickListener.
     */
    public HashMap<String, List<Blank>> blanksByName;

    /**
     * Name of the group whose blanks are shown; restored under the key "item" and matched against
     * group titles when choosing the selection, falling back to the first group.
     */
    public String selectedTitle;

    public static final int DEFAULT_INDEX = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_name, container, false);
        recyclerView = view.findViewById(R.id.frag_name_recycler);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Throws ClassCastException if the activity does not implement Host.
        host = (Host) getActivity();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ExpandableItemAdapter();
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new CutClickListener(this));

        // Only the "item" string is read back; with nothing restored, selectedTitle stays null and
        // the first group is selected later.
        BaseBundle bundle = BundleStore.restoreForObject(savedInstanceState, this, false);
        if (bundle != null) {
            selectedTitle = bundle.getString("item","");
        }

        buildPatternItems(savedInstanceState);
    }

    public final void buildPatternItems(Bundle savedInstanceState) {
        if (host == null) {
            host = (Host) getActivity();
        }
        CutProject patternData = host.getPatternData();

        // With no project or no products nothing is built and the adapter is given no data.
        if (patternData != null && patternData.patternList != null && !patternData.patternList.isEmpty()) {
            // categoryGroup lists blanks per product, data lists blanks per name, and data5 holds
            // one total per name group of data.
            CategoryItem categoryGroup = new CategoryItem(ResourceHelper.getString2(R.string.gather), ResourceHelper.getString2(R.string.cnot_clickable));

            CategoryItem data = new CategoryItem(ResourceHelper.getString2(R.string.classify), ResourceHelper.getString2(R.string.choose_to_optimize));
            CategoryItem data5 = new CategoryItem(ResourceHelper.getString2(R.string.satisfy), ResourceHelper.getString2(R.string.choose_to_optimize));

            blanksByName = new HashMap<>();
            for (ProductInfo p : patternData.patternList) {
                MenuItem2 info = new MenuItem2(p.bianHao, false);
                for (Blank b : p.blanks) {

                    // In fourFive mode only the integer width is shown; otherwise widthFloat wins
                    // when present. Width 0 with no widthFloat gives null, which later means the
                    // blank has no width, while length never becomes null (0 gives "0").
                    String subTitle;
                    if (CalculateSettings.instance.fourFive) {
                        subTitle = b.width == 0 ? null : String.valueOf(b.width);
                    } else {
                        subTitle = (b.widthFloat == null ? (b.width == 0 ? null : String.valueOf(b.width)) : b.widthFloat);
                    }

                    String length;
                    if (CalculateSettings.instance.fourFive) {
                        length = String.valueOf(b.length);
                    } else {
                        length = b.lengthFloat == null ? String.valueOf(b.length) : b.lengthFloat;
                    }

                    // The row's name is the blank name, which the matching loop below uses to
                    // order the name groups.
                    info.addSubItem(new NamedItem(b.name, b.alias, length, subTitle, b.count));
                    List<Blank> list = blanksByName.get(b.name);
                    if (null == list) {
                        list = new ArrayList<>();
                        blanksByName.put(b.name, list);
                    }

                    list.add(b);
                }
                categoryGroup.addSubItem(info);
            }

            ArrayList<MenuItem2> billItems = new ArrayList<>();
            boolean b1 = false;
            // Simple mode merges blanks of one name that share the same dimensions; otherwise each
            // blank gets its own row labelled by its bianHao.
            if (CalculateSettings.instance.simple) {
                Set<String> strings = blanksByName.keySet();
                for (String key : strings) {
                    AbstractExpandableItem<NamedItem> multiItem = new MenuItem2(key, true);
                    List<Blank> blanks = blanksByName.get(key);
                    Map<String, NamedItem> map = new HashMap<>();
                    ArrayList<NamedItem> cutItems = new ArrayList<>();
                    map.clear();
                    for (Blank b : blanks) {
                        NamedItem item;
                        String key2;
                        // The larger dimension goes first in the key, so a 1200 by 600 blank and a
                        // 600 by 1200 blank share one entry.
                        if (b.length >= b.width) {
                            key2 = PrintDocumentHelper.appendAndBuild(new StringBuilder().append(b.length).append("#"), b.width, "");
                        } else {
                            key2 = PrintDocumentHelper.appendAndBuild(new StringBuilder().append(b.width).append("#"), b.length, "");
                        }
                        // The first blank for a key supplies the shown length and width; later
                        // ones only add their count, so counts 2 and 3 give one row of 5.
                        if (map.get(key2) == null) {
                            String str;
                            if (CalculateSettings.instance.fourFive) {
                                str = b.width == 0 ? null : String.valueOf(b.width);
                            } else {
                                str = (b.widthFloat == null ? (b.width == 0 ? null : String.valueOf(b.width)) : b.widthFloat);
                            }
                            String length2;
                            if (CalculateSettings.instance.fourFive) {
                                length2 = String.valueOf(b.length);
                            } else {
                                length2 = b.lengthFloat == null ? String.valueOf(b.length) : b.lengthFloat;
                            }
                            item = new NamedItem(ResourceHelper.getString2(R.string.toghter), "", length2, str, b.count);
                        } else {
                            item = map.get(key2);
                            item.count += b.count;
                        }
                        map.put(key2, item);
                    }

                    for (String key3 : map.keySet()) {
                        cutItems.add(map.get(key3));
                    }

                    // Rows are numbered in HashMap iteration order, so the suffixes 1, 2, … do not
                    // follow the order of the blanks.
                    for (int i = 0; i < cutItems.size(); i++) {
                        NamedItem cutItem = cutItems.get(i);
                        cutItem.name = cutItem.name + (i + 1);
                    }

                    for (NamedItem cutItem2 : cutItems) {
                        multiItem.addSubItem(cutItem2);
                    }

                    billItems.add((MenuItem2) multiItem);
                }

            } else {
                Set<String> strings = blanksByName.keySet();
                for (String key : strings) {
                    AbstractExpandableItem<NamedItem> category = new MenuItem2(key, true);
                    List<Blank> blanks = blanksByName.get(key);
                    for (Blank b : blanks) {
                        String str;
                        if (CalculateSettings.instance.fourFive) {
                            str = b.width == 0 ? null : String.valueOf(b.width);
                        } else {
                            str = (b.widthFloat == null ? (b.width == 0 ? null : String.valueOf(b.width)) : b.widthFloat);
                        }
                        String length2;
                        if (CalculateSettings.instance.fourFive) {
                            length2 = String.valueOf(b.length);
                        } else {
                            length2 = b.lengthFloat == null ? String.valueOf(b.length) : b.lengthFloat;
                        }
                        category.addSubItem(new NamedItem(b.bianHao, b.alias, length2, str, b.count));
                    }
                    billItems.add((MenuItem2) category);
                }
            }

            // Working copy: each name group moves into data the first time a product lists a blank
            // of that name, so data follows product order with no duplicates. Removing and then
            // breaking at once keeps the for-each iterator from throwing
            // ConcurrentModificationException.
            List<MenuItem2> leftItems = new ArrayList<>();
            leftItems.addAll(billItems);
            try {
                for (int subItemIndex = 0; subItemIndex < categoryGroup.getSubItems().size(); subItemIndex++) {
                    final MenuItem2 cutData = (MenuItem2) categoryGroup.getSubItem(subItemIndex);
                    for (final NamedItem item : cutData.getSubItems()) {
                        for (MenuItem2 leftItem : leftItems) {
                            if (item.name.equals(leftItem.title)) {
                                data.addSubItem(leftItem);
                                leftItems.remove(leftItem);
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // On any failure, for example a null blank name reaching equals, data is rebuilt
                // with every group in map order.
                if (data.getSubItems() != null) {
                    data.getSubItems().clear();
                }
                for (MenuItem2 billItem5 : billItems) {
                    data.addSubItem(billItem5);
                }
            }

            try {
                for (MenuItem2 billItem : data.getSubItems()) {
                    MenuItem2 billItem6 = new MenuItem2(billItem.title, billItem.subTitle);
                    List<NamedItem> subItems = billItem.getSubItems();
                    // Each row adds count × length × width, or count × length when width is empty.
                    // Two blanks of 1200 by 600 add 1,440,000. The total is formatted with the
                    // default locale's NumberFormat.
                    double sum = 0.0d;
                    for (NamedItem subItem4 : subItems) {
                        double parseDouble;
                        if (TextUtils.isEmpty(subItem4.width)) {
                            parseDouble = subItem4.count * Double.valueOf(subItem4.length).doubleValue();
                        } else {
                            parseDouble = subItem4.count * Double.valueOf(subItem4.length).doubleValue() * Double.valueOf(subItem4.width).doubleValue();
                        }
                        sum += parseDouble;
                    }
                    billItem6.subTitle = NumberFormat.getInstance().format(sum);
                    data5.addSubItem(billItem6);
                }
            } catch (Exception e2) {
                // A length or width that does not parse as a number stops the totals; b1 then
                // keeps data5 out of the list.
                b1 = true;
            }

            items = new ArrayList<>();
            items.add(data);
            items.add(categoryGroup);
            if (!b1) {
                items.add(data5);
            }
            adapter.setNewData(items);
            // Expands the first group, data, so the name rows are visible.
            adapter.expand(0);

            CategoryItem categoryGroup3 = (CategoryItem) items.get(0);

            // Defaults to the first name group, replaced by the one whose title equals
            // selectedTitle if there is one.
            MenuItem2 billItem3 = (MenuItem2) categoryGroup3.getSubItem(0);
            List<MenuItem2> billItems3 = categoryGroup3.getSubItems();
            if (billItems3 != null) {
                for (MenuItem2 bill3 : billItems3) {
                    if (bill3.title.equals(selectedTitle)) {
                        billItem3 = bill3;
                        break;
                    }
                }
            }
            selectedTitle = billItem3.title;
            adapter.selectedItem = billItem3;

            // current Selected

            if (savedInstanceState == null) {
                // Runs only on a fresh start; posting defers the host calls until the
                // RecyclerView's queued work, including this layout, has run.
                recyclerView.post(() -> clickItem(DEFAULT_INDEX));
            }

        }
    }

    /**
     * Gives the host the blanks stored for selectedTitle (null if no group has that name) and asks
     * it to refresh.
     */
    private void clickItem(int pos) {
        host.showBlanks(blanksByName.get(selectedTitle));
        host.refreshList();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        BundleStore.save(outState, this, false, m -> {

        });
    }

    /**
     * Contract for the hosting activity: it supplies the project, receives the blanks to display,
     * and refreshes its own list after each selection.
     */
    public interface Host {
        CutProject getPatternData();

        void showBlanks(List<Blank> blanks);

        void refreshList();

    }

}
