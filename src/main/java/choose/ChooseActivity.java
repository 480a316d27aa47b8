/*
 * Shows a list of materials to pick from. A ChoosePresenter loads them into a MaterialAdapter that
 * starts empty and shows a tip view until data arrives. Callers start the activity through launch,
 * which passes a read-only flag and a source id as intent extras and expects a result under
 * request code 10021. The activity is registered on the EventBus while alive and reloads the list
 * on every MaterialEvent. Read-only mode hides the add button.
 */
package choose;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.activity.OooOO0O_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritaria.jalnovia.adapter.MaterialAdapter;
import com.pritaria.jalnovia.global.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.dispatch.EventRouter;
import app.dispatch2.MultiCallbackHandler;
import app.event.MaterialEvent;
import app.excel.EmptyView;
import app.excel.ResourceHelper;
import app.material.AddMaterialDialogFragment;
import app.material.common.Marker;
import app.presenter.ChoosePresenter;
import app.stubs.ArcStub31;

/**
 * Activity for choosing materials; the add button is hidden in read-only mode.
 */
public class ChooseActivity extends BaseActivity implements Marker {
    public static final int DEFAULT_MODE = 0;

    public RecyclerView recyclerView;
    public ChoosePresenter presenter;
    public int sourceId;
    public EmptyView emptyViewHelper;
    public MaterialAdapter adapter;
    public Button addButton;
    public boolean readOnly;

    /**
     * Extras "b" and "c" must match the keys read in onCreate. The fragment, not its activity,
     * receives the result.
     */
    public static void launch(int mode, Fragment fragment, boolean readOnly) {
        Intent intent = new Intent(fragment.getContext(), ArcStub31.class);
        intent.putExtra("b", readOnly);
        intent.putExtra("c", mode);
        fragment.startActivityForResult(intent, 10021);
    }

    @Override
    public final String getPageTitle() {
        return ResourceHelper.getString2(R.string.choose_title);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_choose;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Missing extras fall back to editable mode and source id 0.
        readOnly = intent.getBooleanExtra("b", false);
        sourceId = intent.getIntExtra("c", 0);

        recyclerView = findViewById(R.id.choose_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter starts with an empty list, so the empty view shows until presenter.load
        // fills it.
        adapter = new MaterialAdapter(2, new ArrayList<>());
        adapter.setOnItemClickListener(new MultiCallbackHandler(4));

        emptyViewHelper = new EmptyView(this);
        emptyViewHelper.setTip(ResourceHelper.getString2(R.string.goto_store_add));
        adapter.setEmptyView(emptyViewHelper.rootView);

        recyclerView.setAdapter(adapter);

        presenter = new ChoosePresenter(this, 5);
        presenter.load();
        setMenuItems(R.menu.choose_menu, new EventRouter(this, 5));

        initView();
    }

    private void initView() {
        addButton = findViewById(R.id.mate_add_btn);
        // Uses GONE rather than INVISIBLE, so the hidden button takes no layout space.
        addButton.setVisibility(readOnly ? View.GONE : View.VISIBLE);
        addButton.setOnClickListener(v -> {
            // The dialog gets null and the source id that was passed in at launch.
            AddMaterialDialogFragment.newInstance(null, sourceId)
                    .show(getSupportFragmentManager(), "d");
        });

        // Register for events
        EventBus.getDefault().register(this);

        addButton.post(new OooOO0O_2(this, 7));
    }

    @Override
    public final void onDestroy() {
        // Unregistering here pairs with the register call in initView, so events stop reaching a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMaterialChangeEvent(MaterialEvent event) {
        // Runs on the main thread and reloads the whole list for any MaterialEvent.
        presenter.load();
    }
}
