/*
 * Shows the health record index as a six-column grid of mixed item types and keeps it in step with
 * the presenter. Setup registers a binder per item type, gives the adapter the items list,
 * subscribes to FileEvent for reloads, builds the grid, and shows either the list or the offline
 * layout based on current connectivity. Loads go through loadData to mPresenter, which delivers
 * rows back through showList; showList refills the shared items list and reveals the list.
 * Returning to the screen and tapping the offline layout also trigger a reload.
 */
package com.altevan.ungout.presentation.file;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.NetworkUtils;
import com.altevan.ungout.common.util.RxBus;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.model.entity.Label;
import com.altevan.ungout.model.entity.file.Bmi;
import com.altevan.ungout.model.entity.file.Checklist;
import com.altevan.ungout.model.entity.file.HealthColumn;
import com.altevan.ungout.model.entity.file.Patient;
import com.altevan.ungout.model.entity.file.Ua;
import com.altevan.ungout.model.event.FileEvent;
import com.jess.arms.d.k;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Health record overview screen.
 */
public class FileIndexActivity extends FileBaseActivity{

    /**
     * Six divides evenly into halves and thirds: Bmi and Ua take 3 spans, HealthColumn takes 2,
     * and everything else takes 6.
     */
    private static final int SPAN_COUNT = 6;

    /**
     * This is the list passed to multiTypeAdapter.setItems and indexed by the span lookup.
     * showList refills it in place, so both keep reading the same rows.
     */
    private List<Object> items = new ArrayList<>();
    private boolean firstResume = true;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.recyclerview_file_index)
    RecyclerView mRecyclerView;

    @BindView(R.id.ll_net_error)
    LinearLayout llNetError;

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, FileIndexActivity.class);
        return intent;
    }


    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        setupToolbar();
        multiTypeAdapter.register(Label.class, labelView);
        multiTypeAdapter.register(Patient.class, fileInfoView);
        multiTypeAdapter.register(Bmi.class, fileBmiView);
        multiTypeAdapter.register(Ua.class, fileUaView);
        multiTypeAdapter.register(Checklist.class, fileChecklistView);
        multiTypeAdapter.register(HealthColumn.class, fileColumnView);
        multiTypeAdapter.setItems(items);

        // Each FileEvent triggers a fresh load, and bindToLifecycle ends the subscription along
        // with the activity's lifecycle. Under RxJava rules an error ends the stream, so after the
        // stack trace is printed no later events arrive.
        RxBus.getDefault().toObservable(FileEvent.class)
                .compose(this.<FileEvent>bindToLifecycle())
                .subscribe(new Action1<FileEvent>() {
                    @Override
                    public void call(FileEvent event) {
                        FileIndexActivity.this.mPresenter.loadFileIndex();
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

        setupGrid();

        // This sets only the starting visibility; showList brings the list back once data arrives.
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            llNetError.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }else {
            llNetError.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        // Reload on every return to the screen except the first one
        if (!firstResume) {
            loadData();
        }
        firstResume = false;
        super.onResume();
    }


    @Override
    protected View createContentView() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_file_index, null, false);
        return view;
    }

    private void setupGrid() {
        GridLayoutManager manager = new GridLayoutManager(this, SPAN_COUNT);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: a Bmi followed by a Ua fills 3+3=6 spans, three HealthColumn items fill
                // 2+2+2, and a Patient or Label takes a whole row.
                Object item = items.get(position);
                if (item instanceof Bmi || item instanceof Ua) {
                    return SPAN_COUNT / 2;
                }
                
                if (item instanceof HealthColumn) {
                    return SPAN_COUNT / 3;
                }

                return SPAN_COUNT;
            }
        });
        k.a(mRecyclerView, manager);
        // The adapter is attached after the span lookup is in place, so the first layout already
        // uses it.
        mRecyclerView.setAdapter(multiTypeAdapter);
    }

    @Override
    protected void loadData() {
        mPresenter.loadFileIndex();
    }

    @Override
    public void showList(List<Object> items) {
        llNetError.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);

        // Clearing and then adding keeps the same list object. notifyDataSetChanged redraws every
        // row because no finer change is computed.
        this.items.clear();
        this.items.addAll(items);
        multiTypeAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.ll_net_error)
    public void onRetry() {
        // Retry checks the connection first and loads only when online; otherwise a message is
        // shown and the offline layout stays visible.
        if(!NetworkUtils.isNetworkAvailable(getApplicationContext())){
            k.e("网络异常，请检查网络是否连接！");
        }else {
            loadData();
        }
    }

    private void setupToolbar() {
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        // The back arrow closes the activity.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView mTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        mTitle.setText("健康档案");
    }

}
