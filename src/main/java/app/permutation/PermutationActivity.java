/*
 * Hosts the cutting screen: two charts for raw stock and demand pieces, a result list with a
 * header and drag reordering, and two drawers. Input comes first from saved instance state, then
 * from a CutProject passed as extra "dfv", and otherwise from JSON in preferences. saveInputData
 * turns the chart items into Material and Blank lists, updates permutationData and writes the JSON
 * back. Pressing calculate in the right drawer fills calcParams and sets pendingCalculate,
 * DrawerClosedListener runs the job when the drawer closes, and showResult fills the list.
 * onDestroy cancels the animations and disposes the calculator's subscription.
 */
package app.permutation;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.pritaria.jalnovia.adapter.PermutationAdapter;
import com.pritaria.jalnovia.app.MyApp;
import com.pritaria.jalnovia.global.R;
import com.pritaria.jalnovia.widget.PermutationView;
import com.pritaria.jalnovia.widget.chart.ChartView;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui2.ActionHandler;

import print.ViewClickListener;

import app.base.BaseActivity;

import app.model.Blank;
import app.model.ChartItem;
import app.model.CutPlan;
import app.model.CutScheme;
import app.model.Project;
import app.model.Material;
import app.model.CutProject;

import app.material3.ContentOptimizer;
import app.material3.MaterialHolder;

import app.excel.LoadingDialog;
import app.excel.ResourceHelper;
import app.excel.BundleStore;
import app.excel.EmptyView;

import app.dialog2.BaseDialog;

import app.util.DensityUtils;

import io.reactivex.disposables.Disposable;


import app.settings.config.ShuffleSorter;

import app.jalnovia.print.ClickDispatcher;

import app.pkginfo.AppUtils;

import app.dimen.ModuleInitializer;

import app.drawer.TaskRunner;

import app.dispatch.EventRouter;

import app.display.AppSettings;

import app.analytics.AnalyticsParams;

import androidx.core.content.ContextCompat;

/** 排料 */
public class PermutationActivity extends BaseActivity implements ContentOptimizer, OnItemDragListener {
	/** 主显 */
	public DrawerLayout drawerLayout;
	/**
	 * Its callback is CalculateClickListener, which prepares calcParams when its setting is
	 * pressed.
	 */
	public PermutationView rightDrawerView;
	/** 列表 */
	public RecyclerView recyclerView;
	public PermutationAdapter adapter;
	/** 头部 */
	public View headView;
	public TextView totalFoundText;
	/** 布局 */
	public EmptyView emptyHint;
	public View leftTipsView;
	public View rightTipsView;
	/**
	 * Uses the same layout id as rightDrawerView; DrawerClosedListener compares the closed drawer
	 * view against this reference.
	 */
	public View rightDrawer;
	public View leftDrawer;
	/** 拖拽 */
	public androidx.recyclerview.widget.ItemTouchHelper itemTouchHelper;
	public ItemDragAndSwipeCallback dragCallback;
	public static final int defaultFlags = 0;
	/** 内置仓 */
	public ChartView rawChart;
	public ChartView waitCutChart;
	/** 简单数据 */
	public ArrayList materials=new ArrayList();
	public ArrayList blanks=new ArrayList();
	/** 计算任务 */
	public boolean pendingCalculate;
	public MaterialHolder calculator;
	/** 历史记录数据 */
	public CutProject intentRecord;
	/**
	 * One shared plan object, cleared and refilled on every calculate press.
	 */
	public CutPlan calcParams = new CutPlan();
	public Gson gson;
	/** 初始数据 */
	public ShuffleSorter permutationData;
	private ObjectAnimator tipsAlpha;
	/**
	 * Cancelled in onDestroy when set, but never reset to null there.
	 */
	public ObjectAnimator leftTipsAlpha;
	/***********************************************************************************************************/
	@Override public final int getLayoutId() {
		return R.layout.activity_permutation;
	}
	
	@Override public final String getPageTitle() {
		return ResourceHelper.getString2(R.string.permutation_title);
	}
	
	@Override public final void onNavigateBack() {
		onBackPressed();
	}
	
	@Override public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		getApplicationContext();
	}
	/***********************************************************************************************************/
	@Override public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gson = new Gson();
		drawerLayout =  findViewById(R.id.drawer_layout);
		rightDrawerView =  findViewById(R.id.home_right_drawer);
		rawChart = findViewById(R.id.home_raw);
		waitCutChart = findViewById(R.id.home_wait_cut);
		recyclerView =  findViewById(R.id.home_recycler_view);
		leftTipsView = findViewById(R.id.home_tips_left_iv);
		rightTipsView = findViewById(R.id.home_tips_right_iv);
		rightDrawer = findViewById(R.id.home_right_drawer);
		leftDrawer = findViewById(R.id.home_left_drawer);
		/** 列表 */
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.home_recycler_divider);
        // A missing divider drawable stops onCreate with an exception before the adapter is
        // created.
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        dividerDecoration.setDrawable(drawable);
        recyclerView.addItemDecoration(dividerDecoration);
        adapter = new PermutationAdapter(new ArrayList<>());
		recyclerView.setAdapter(adapter);
		/** 空白提示 */
		emptyHint = new EmptyView(this);
		emptyHint.setTip(ResourceHelper.getString2(R.string.left_or_right_to_open_slide));
		// Shown by the adapter while it holds no schemes, prompting the user to open a drawer.
		adapter.setEmptyView(emptyHint.rootView);
		/** 头部提示 */
		headView = LayoutInflater.from(this).inflate(R.layout.head_jalnovia_calculate, recyclerView, false);
		totalFoundText = headView.findViewById(R.id.jalnovia_head_title);
		TextView contentText = headView.findViewById(R.id.jalnovia_head_content);
		contentText.setVisibility(View.GONE); //隐藏
		adapter.addHeaderView(headView);
		/** 原料仓 */
        rawChart.setAutoCount(true);
        rawChart.initView();
        waitCutChart.setAutoCount(true);
        waitCutChart.initView();
        /**
         *  数据来源优先级: 状态恢复 > 历史记录 > 本地保存
         */
		intentRecord = (CutProject) getIntent().getSerializableExtra("dfv");
		// A non-null bundle means saved state exists and takes priority over both the intent and
		// preferences.
		Bundle restore = BundleStore.restoreForObject(savedInstanceState, this, true);
		if (restore != null) {
			ArrayList materials = (ArrayList) restore.getSerializable("material");
			ArrayList blanks = (ArrayList) restore.getSerializable("blank");
			// Posting defers the chart filling until rawChart's queue runs it, so it happens after
			// onCreate returns.
			rawChart.post(new TaskRunner(1, this,materials,blanks));
		} else if (intentRecord == null) {
			String wMaterial = AppSettings.getInstance().prefs.getString("PERMUTATION_M", null);
			// With no saved JSON the list is null and setContent receives null.
			List<ChartItem> materials = (List<ChartItem>) (wMaterial == null ? null : gson.fromJson(new StringReader(wMaterial),new MaterialListType().getType()));
			String wBlank = AppSettings.getInstance().prefs.getString("PERMUTATION_B", null);
			List<ChartItem> blanks = (List<ChartItem>) (wBlank == null ? null : gson.fromJson(new StringReader(wBlank),new BlankListType().getType()));
			rawChart.setContent(materials);
			waitCutChart.setContent(blanks);
		} else {
			List<ChartItem> materials = new ArrayList<>();
			List<ChartItem> blanks = new ArrayList<>();
			// Only the first project of the record is used; an empty list would throw
			// IndexOutOfBoundsException here.
			Project Project = intentRecord.list.get(0);
			for (Material m : Project.materialList) {
				materials.add(new ChartItem(m.length, m.count, m.name));
			}
			for (Blank b : Project.blankList) {
				// The blank's bianHao becomes the chart item's name, matching how saveInputData
				// builds Blank back from ChartItem.name.
				blanks.add(new ChartItem(b.length, b.count, b.bianHao));
			}
			rawChart.setContent(materials);
			waitCutChart.setContent(blanks);
			/* 展示结果 */
			showResult(Project.schemeList);
		}
        /** 拖拽 */
        dragCallback = new ItemDragAndSwipeCallback(adapter);
        dragCallback.setSwipeMoveFlags(48);
        itemTouchHelper = new androidx.recyclerview.widget.ItemTouchHelper(dragCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        adapter.enableDragItem(itemTouchHelper);
        adapter.setOnItemDragListener(this);
		// Runs after the charts are filled synchronously, so the lists and permutationData match
		// the loaded data. In the restore path the posted task has not run yet, so the charts may
		// be empty and the save returns early.
		saveInputData();
		setMenuItems(R.menu.save_menu, new ActionHandler(this, 14));
        /** 点击&动画 */
        leftTipsView.setOnClickListener(new ClickDispatcher(this,10));
        rightTipsView.setOnClickListener(new ViewClickListener(this,15));
        rightDrawerView.setCallback(new CalculateClickListener(this));
        drawerLayout.addDrawerListener(new DrawerClosedListener(this));
        // The right-drawer hint pulses from invisible to opaque over 1000 ms, then back, forever;
        // it is kept in tipsAlpha so onDestroy can stop it.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(rightTipsView, "alpha", 0.0f, 1.0f);
        alpha.setDuration(1000L);
        alpha.setRepeatCount(ObjectAnimator.INFINITE);
        alpha.setRepeatMode(ObjectAnimator.REVERSE);
        alpha.start();
        tipsAlpha = alpha;
        new Handler().postDelayed(new androidx.activity.OooO0O0_2(this,14),1000);
		/** 计算器 */
		calculator = new MaterialHolder(this);
        AppUtils.verifyLoginToken(this, new ModuleInitializer(2));
    }
	
	@Override public final void onDestroy() {
		super.onDestroy();
		// Cancelling stops the endless repeat from continuing on a destroyed view.
		if (tipsAlpha != null) {
			tipsAlpha.cancel();
			tipsAlpha = null;
		}
		if (leftTipsAlpha != null) {
			leftTipsAlpha.cancel();
		}
		MaterialHolder holder = calculator;
		if (holder != null) {
			Disposable disposable = holder.subscriber;
			// Disposes only a live subscription, so a calculation still running does not deliver
			// to this activity.
			if (disposable != null && !disposable.isDisposed()) {
				holder.subscriber.dispose();
			}
			// Nulling the holder's view and the field leaves nothing here for later callbacks to
			// reach.
			holder.view = null;
			calculator = null;
		}
	}
	
	@Override public final void onBackPressed() {
		// Back closes an open start drawer first, then an open end drawer, and only finishes the
		// activity when both are closed.
		if (drawerLayout.isDrawerOpen(Gravity.START)) {
			drawerLayout.closeDrawer(Gravity.START);
		} else if (drawerLayout.isDrawerOpen(Gravity.END)) {
			drawerLayout.closeDrawer(Gravity.END);
		} else {
			finish();
		}
	}

	@Override public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		/* 保存状态 */
		BundleStore.save(outState, this, true,new EventRouter(this,16));
	}
	/***********************************************************************************************************/
	/** 备份数据 */
	public final void saveInputData(){
		// Both lists are emptied first, so any early return below leaves them empty or holding
		// only the items read so far.
		materials.clear();blanks.clear();
		List<ChartItem> rawData = rawChart.getContentList();
		List<ChartItem> waitData = waitCutChart.getContentList();
		// If either chart is empty, permutationData and the saved JSON are left unchanged.
		if (rawData == null || waitData == null || rawData.isEmpty() || waitData.isEmpty()){
			return;
		}
		for (ChartItem info : rawData) {
			Material e = new Material();
			e.name  = info.name;
			e.length  = info.length;
			e.count  = info.count;
			materials.add(e);
			// The entry is added before it is checked. With stock [6000×2, 0×1], both items end up
			// in materials, a toast is shown, and permutationData and preferences are not updated.
			if (info.length  <= 0 || info.count  <= 0) {
				DensityUtils.showToast(R.string.have_data_less_than_0);
				return;
			}
		}
		for (ChartItem e : waitData) {
			blanks.add(new Blank(e.name, e.length, e.count));
			if (e.length <= 0 || e.count <= 0) {
				DensityUtils.showToast(R.string.have_data_less_than_0);
				return;
			}
		}
		if (permutationData == null) {
			permutationData = new ShuffleSorter(new ArrayList(materials),new ArrayList(blanks));
		} else {
			// These assignments take copies of the activity's lists, so the next clear() here
			// leaves them intact.
			permutationData.demands = new ArrayList(blanks);
			permutationData.stocks = new ArrayList(materials);
		}
		/* 重新设置最新数据 */
		AppSettings.getInstance().put("PERMUTATION_M",gson.toJson(rawData));
		AppSettings.getInstance().put("PERMUTATION_B",gson.toJson(waitData));
	}
	
	/** 显示计算结果 */
	public final void showResult(List<CutScheme> schemes){
		// 设置顶部
		SpannableStringBuilder rawTips= new SpannableStringBuilder();
		// Builds the header as total_found text, then the scheme count in red, then scheme_count
		// text; for 3 schemes the span covers the single character "3".
		rawTips.append(ResourceHelper.getString2(R.string.total_found));
		ForegroundColorSpan color = new ForegroundColorSpan(MyApp.instance.getResources().getColor(R.color.common_FF4954));
		String countStr = String.valueOf(schemes.size());
		SpannableString countSpan = new SpannableString(countStr);
		countSpan.setSpan(color, 0, countSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		rawTips.append(countSpan);
		rawTips.append(ResourceHelper.getString2(R.string.scheme_count));
		totalFoundText.setText(rawTips);
		// 弹框提示
		if (schemes.size() ==0) {
			BaseDialog dialog = new BaseDialog(this);
			dialog.inflateViews();
			dialog.setTitleHtml(ResourceHelper.getString2(R.string.warm_prompt));
			dialog.setMessageHtml(ResourceHelper.getString2(R.string.adapte_head_length));
			dialog.setPositiveButton(ResourceHelper.getString2(R.string.yes), null);
			dialog.show();
		}
		// 列表展示
		adapter.getData().clear();
		adapter.addData(schemes);
		LoadingDialog.Holder.instance.dismiss();
		DensityUtils.showToast(ResourceHelper.getString2(R.string.calculate_success));
		/* 友盟统计 */
		Context context = getApplicationContext();
		HashMap<String, String> params = AnalyticsParams.of("action", "calculate");
		// As in CalculateClickListener, an empty parameter map sends the event without parameters.
		if (!params.isEmpty()) {
			MobclickAgent.onEvent(context, "permutation", params);
		} else {
			MobclickAgent.onEvent(context, "permutation");
		}
	}
	/***********************************************************************************************************/
	@Override
	public final void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
		// Vibrates as feedback that a drag has started.
		DensityUtils.vibrate();
	}
	
	@Override
	public final void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
	
	}
	
	@Override
	public final void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
		// Rebinds every row after a drop, because the adapter's order has changed.
		if(adapter != null){
			adapter.notifyDataSetChanged();
		}
	}
	/***********************************************************************************************************/
}
