/*
 * Shows the user's profile as a list of rows and routes a tap on a row to the editor for that
 * field. The presenter supplies rows through showItems, which swaps the whole list into the shared
 * adapter. Taps arrive from ItemInfoViewProvider through onItemClick, and each edit goes back to
 * the presenter. The avatar takes a detour through the photo picker and onActivityResult. The list
 * is reloaded on every onResume, so changes made on other screens show when the user returns.
 */
package com.altevan.ungout.presentation.authority;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.model.entity.User;
import com.altevan.ungout.model.entity.user.ItemInfo;
import com.afollestad.materialdialogs.MaterialDialog;
import com.donkingliang.imageselector.entry.Image;
import com.donkingliang.imageselector.utils.ImageSelectorUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import butterknife.BindView;

/**
 * 个人资料：头像、昵称、手机号、性别、生日、地区；点一行修改它（头像从相册选，手机号去更换或绑定）
 */
public class InfoActivity extends AuthBaseActivity implements ItemInfoViewProvider.OnItemClickListener {

    /**
     * Request code for the photo picker; onActivityResult acts only on results carrying this code.
     */
    private static final int REQUEST_AVATAR = 1;

    /**
     * Filled by InfoActivity_ViewBinding during ButterKnife.bind in BaseActivity.onCreate, which
     * runs before setupActivityComponent, so both views are ready there.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.recyclerview_info)
    RecyclerView mRecyclerView;

    public static Intent newIntent(Context context) {
        return new Intent(context, InfoActivity.class);
    }

    @Override
    protected View createContentView() {
        // Inflated without a parent, so nothing is attached here; BaseActivity hands the returned
        // view to setContentView.
        return LayoutInflater.from(this).inflate(R.layout.activity_info, null, false);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // The superclass setup runs first; adapter and itemInfoViewProvider, which this class does
        // not declare, are used right after and must be in place by then.
        super.setupActivityComponent(appComponent);
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(v -> finish());
        ((TextView) mToolbar.findViewById(R.id.toolbar_title)).setText(R.string.info_title);
        // Registering ItemInfo lets the adapter hand every ItemInfo in the list to
        // itemInfoViewProvider, whose row clicks come back to onItemClick.
        adapter.register(ItemInfo.class, itemInfoViewProvider);
        itemInfoViewProvider.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showItems(List<Object> items) {
        // Replaces the whole list and redraws every row; nothing is diffed against the previous
        // load.
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 打开时和绑定或更换手机号后回到这里时，显示当前的资料
        if (mPresenter != null) {
            mPresenter.loadItemInfoList();
        }
    }

    @Override
    public void onItemClick(ItemInfo item) {
        // The branch is chosen by matching the row's title against the localized labels, so row
        // titles must equal those strings exactly; a title that matches none of them does nothing.
        String title = item.getTitle();
        User user = app().getCurrentUser();
        if (title.equals(getString(R.string.info_label_header))) {
            // The picked image comes back through onActivityResult under REQUEST_AVATAR.
            ImageSelectorUtils.openPhoto(this, REQUEST_AVATAR, true, 1);
        } else if (title.equals(getString(R.string.info_label_name))) {
            // The input is prefilled with the current nickname and empty input is not accepted;
            // the entered text is trimmed before it goes to the presenter.
            new MaterialDialog.Builder(this)
                    .title(R.string.info_label_name)
                    .input(getString(R.string.info_label_name), item.getContent(), false,
                            (dialog, input) -> mPresenter.updateNickname(input.toString().trim()))
                    .negativeText(R.string.all_cancel)
                    .show();
        } else if (title.equals(getString(R.string.info_label_mobile))) {
            // A user with a non-empty mobile number goes to the change screen; a missing user, a
            // null number or an empty string goes to the bind screen.
            if (user != null && user.getUserMobilenum() != null && !user.getUserMobilenum().isEmpty()) {
                startActivity(MobileUpdateActivity.getStartIntent(this));
            } else {
                startActivity(MobileBindActivity.newIntent(this, false));
            }
        } else if (title.equals(getString(R.string.info_label_sex))) {
            // The choice is sent as a code: position 1, the second item, becomes "1", and position
            // 0 becomes "0".
            new MaterialDialog.Builder(this)
                    .title(R.string.info_label_sex)
                    .items("男", "女")
                    .itemsCallback((dialog, view, position, text) -> mPresenter.updateSex(position == 1 ? "1" : "0"))
                    .negativeText(R.string.all_cancel)
                    .show();
        } else if (title.equals(getString(R.string.info_label_birthday))) {
            // The picker opens on January 1 of the year forty years before the current one.
            Calendar calendar = Calendar.getInstance();
            // The picker reports a zero-based month, hence month + 1, and the text is
            // year-month-day with zero padding, so month index 0 and day 5 give "-01-05" after the
            // four-digit year.
            new DatePickerDialog(this, (view, year, month, day) -> mPresenter.updateBirthday(
                    String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day)),
                    calendar.get(Calendar.YEAR) - 40, 0, 1).show();
        } else if (title.equals(getString(R.string.info_label_location))) {
            // Same flow as the nickname: prefilled with the current region, no empty input,
            // trimmed text sent to the presenter.
            new MaterialDialog.Builder(this)
                    .title(R.string.info_label_location)
                    .input(getString(R.string.info_label_location), item.getContent(), false,
                            (dialog, input) -> mPresenter.updateRegion(input.toString().trim()))
                    .negativeText(R.string.all_cancel)
                    .show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a different request code or a result without data is ignored.
        if (requestCode == REQUEST_AVATAR && resultCode == RESULT_OK && data != null) {
            ArrayList<Image> images = data.getParcelableArrayListExtra(ImageSelectorUtils.SELECT_RESULT);
            // Only the first selected image is used; an empty or absent list changes nothing.
            if (images != null && !images.isEmpty()) {
                mPresenter.updateAvatarImage(images.get(0).getPath());
            }
        }
    }

    /**
     * Casts the application object, so the app must run under WeApplication or this throws
     * ClassCastException.
     */
    private com.altevan.ungout.presentation.base.WeApplication app() {
        return (com.altevan.ungout.presentation.base.WeApplication) getApplication();
    }
}
