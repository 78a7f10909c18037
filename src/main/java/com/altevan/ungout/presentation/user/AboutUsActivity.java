package com.altevan.ungout.presentation.user;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.altevan.ungout.R;
import com.altevan.ungout.common.util.AppUtils;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.presentation.base.BaseActivity;

import butterknife.BindView;

/**
 * 关于我们：应用名和版本号
 */
public class AboutUsActivity extends BaseActivity<Object> {

    /**
     * Filled by AboutUsActivity_ViewBinding. These fields are null until the binding runs.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.textview_about_us_version)
    TextView mTextViewVersion;

    public static Intent newIntent(Context context) {
        return new Intent(context, AboutUsActivity.class);
    }

    @Override
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_about_us, null, false);
    }

    /**
     * This screen uses no injection or presenter, hence BaseActivity<Object> and the empty body.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    protected void initViews() {
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(v -> finish());
        ((TextView) mToolbar.findViewById(R.id.toolbar_title)).setText(R.string.about_us_title);
        // The version string resource must take one argument, the version name.
        mTextViewVersion.setText(getString(R.string.about_us_version, AppUtils.getVersionName(this)));
    }
}
