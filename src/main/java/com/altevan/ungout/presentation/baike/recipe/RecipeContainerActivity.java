/*
 * Hosts RecipeFragment in a frame layout under a toolbar with a back arrow and a fixed title.
 * createContentView supplies the layout. Toolbar setup and the single fragment transaction happen
 * inside setupActivityComponent, after the base class has run.
 */
package com.altevan.ungout.presentation.baike.recipe;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.altevan.ungout.R;
import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.presentation.newhomepage.HomeBaseActivity;

public class RecipeContainerActivity extends HomeBaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    /**
     * The intent only names this activity and carries no extras.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, RecipeContainerActivity.class);
    }


    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        // Runs after super.setupActivityComponent, which must already have bound the toolbar views used
        // here.
        initToolbar();
    }

    @Override
    protected View createContentView() {
        // The layout is inflated without a parent, so its root's layout_ attributes are not
        // applied at inflate time.
        return LayoutInflater.from(this).inflate(R.layout.activity_recipe_container, null, false);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    private void initToolbar() {

        // The back arrow closes this activity.
        mToolBar.setNavigationIcon(R.mipmap.icon_back);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The toolbar layout must contain a TextView with id toolbar_title, or this cast or the
        // setText call below fails.
        TextView mTitleTextView = (TextView) mToolBar.findViewById(R.id.toolbar_title);
        mTitleTextView.setText("痛风食谱");
        // The fragment is tagged with RecipeFragment's own name and added only when the fragment
        // manager has not already restored it.
        if (getSupportFragmentManager().findFragmentByTag(RecipeFragment.class.getSimpleName()) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, RecipeFragment.newInstance(), RecipeFragment.class.getSimpleName()).commit();
        }
    }
}
