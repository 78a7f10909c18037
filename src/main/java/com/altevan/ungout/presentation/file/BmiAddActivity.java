/*
 * Presents a form for a new height-and-weight record: a date row, a height row and a weight row,
 * prefilled from intent extras. setupActivityComponent reads the extras and wires the adapter to
 * the shared items list, and loadData then fills that list. A date picker callback replaces the
 * date field. The toolbar's right-hand button reads the rows back by position, validates them and
 * asks the presenter to save. finishWithResult then reports RESULT_OK to the caller.
 */
package com.altevan.ungout.presentation.file;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.altevan.ungout.R;
import com.altevan.ungout.common.util.DateUtils;
import com.altevan.ungout.common.util.StringUtils;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.model.entity.file.FileAdd;
import com.altevan.ungout.model.entity.file.FileDate;

import java.util.ArrayList;
import java.util.List;

public class BmiAddActivity extends FileBaseActivity {
    private static final String TITLE_EXTRA = "title";
    private static final String DATE_EXTRA = "date";
    private static final String HEIGHT_EXTRA = "height";
    private static final String WEIGHT_EXTRA = "weight";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerview_bmi_add)
    RecyclerView mRecyclerView;

    /**
     * Backing list handed to the adapter; loadData keeps the date row at index 0, height at 1 and
     * weight at 2, and validateAndSave depends on that order.
     */
    private List<Object> items = new ArrayList<>();

    private String title;
    /**
     * Starts as the date extra, or null when the intent had none, and is replaced only by
     * dateListener; validation rejects a null or empty value.
     */
    private String date;
    private String height;
    private String weight;

    private MaterialDialog loadingDialog;

    public static Intent createIntent(Context context, String title, String height) {
        Intent intent = new Intent(context, BmiAddActivity.class);
        intent.putExtra(TITLE_EXTRA, title);
        intent.putExtra(HEIGHT_EXTRA, height);
        return intent;
    }

    public static Intent createIntent(Context context, String title, String date, String height) {
        Intent intent = new Intent(context, BmiAddActivity.class);
        intent.putExtra(TITLE_EXTRA, title);
        intent.putExtra(DATE_EXTRA, date);
        intent.putExtra(HEIGHT_EXTRA, height);
        return intent;
    }

    /**
     * Only this overload sets the weight extra, which makes loadData take the branch that prefills
     * both height and weight.
     */
    public static Intent createIntent(Context context, String title, String date, String weight, String height) {
        Intent intent = new Intent(context, BmiAddActivity.class);
        intent.putExtra(TITLE_EXTRA, title);
        intent.putExtra(DATE_EXTRA, date);
        intent.putExtra(WEIGHT_EXTRA, weight);
        intent.putExtra(HEIGHT_EXTRA, height);
        return intent;
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_bmi_add, null, false);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);

        title = getIntent().getStringExtra(TITLE_EXTRA);
        date = getIntent().getStringExtra(DATE_EXTRA);
        height = getIntent().getStringExtra(HEIGHT_EXTRA);
        weight = getIntent().getStringExtra(WEIGHT_EXTRA);
        setupToolbar(String.format(getString(R.string.file_add_header), title));

        multiTypeAdapter.register(FileAdd.class, fileAddView);
        multiTypeAdapter.register(FileDate.class, fileDateView);
        fileDateView.setListener(dateListener);
        multiTypeAdapter.setItems(items);

        setupRecyclerView();
    }

    private void setupRecyclerView() {
        com.jess.arms.d.k.a(mRecyclerView, new LinearLayoutManager(this));
        mRecyclerView.setAdapter(multiTypeAdapter);
    }

    @Override
    protected void loadData() {
        // The date row is built from DateUtils.getCurrentDate(), not from the date field, so the
        // shown date and the saved date can differ until the user picks one.
        items.add(new FileDate(DateUtils.getCurrentDate()));
        // A non-null weight extra means both values are prefilled. Otherwise the final flag
        // follows the height: with height "170" the height row gets false and the weight row true;
        // with an empty height the height row gets true and the weight row false.
        if (weight != null) {
            items.add(new FileAdd(getString(R.string.file_add_height), height, getString(R.string.file_add_height_hint), true));
            items.add(new FileAdd(getString(R.string.file_add_weight), weight, getString(R.string.file_add_weight_hint), false));
        } else {
            items.add(new FileAdd(getString(R.string.file_add_height), height, getString(R.string.file_add_height_hint), StringUtils.isEmpty(height)));
            items.add(new FileAdd(getString(R.string.file_add_weight), getString(R.string.file_add_weight_hint), StringUtils.isEmpty(height) ? false : true));
        }
        multiTypeAdapter.notifyDataSetChanged();
    }

    private FileDateViewProvider.DateListener dateListener = new FileDateViewProvider.DateListener() {
        @Override
        public void onDateChanged(String date) {
            BmiAddActivity.this.date = date;
        }
    };

    private void validateAndSave() {
        // Reads the user's input back from rows 1 and 2; the casts rely on the order loadData
        // built.
        String height = ((FileAdd) items.get(1)).getInput();
        String weight = ((FileAdd) items.get(2)).getInput();

        // Checks run date, then height, then weight, and only the first missing field is reported;
        // the presenter is called only when all three are non-empty.
        if (StringUtils.isEmpty(date)) com.jess.arms.d.k.e("日期不能为空");
        else if (StringUtils.isEmpty(height)) com.jess.arms.d.k.e("身高不能为空");
        else if (StringUtils.isEmpty(weight)) com.jess.arms.d.k.e("体重不能为空");
        else mPresenter.saveFileDetail(height, weight, date);
    }

    @Override
    public void showLoading() {
        // The dialog is built once on first use and reused, and the isShowing check keeps a second
        // call from showing it again.
        if (loadingDialog == null) {
            loadingDialog = new MaterialDialog.Builder(this)
                    .content(getString(R.string.file_bmi_add_loading))
                    .progress(true, 0)
                    .build();
        }
        if (!loadingDialog.isShowing()) loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    @Override
    public void finishWithResult() {
        // RESULT_OK must be set before the base class finishes so the caller receives it;
        // BmiListActivity reloads its first page on this result.
        setResult(RESULT_OK);
        super.finishWithResult();
    }

    private void setupToolbar(String title) {
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView mTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        TextView mRightTitle = (TextView) mToolbar.findViewById(R.id.toolbar_right_title);
        mRightTitle.setText("保存");
        mRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateAndSave();
            }
        });
        mTitle.setText(title);
    }
}
