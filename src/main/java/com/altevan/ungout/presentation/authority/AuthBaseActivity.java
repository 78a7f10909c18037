/*
 * Base activity for the authority screens. It builds an AuthComponent on top of the app component
 * and injects the shared adapter and view providers into the fields below. Most view callbacks are
 * empty no-ops that subclasses override as needed. showLoading, hideLoading and killMyself forward
 * to b(), c() and f(), so a subclass that overrides one of those short methods also changes what
 * happens on the matching readable call.
 */
package com.altevan.ungout.presentation.authority;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.MenuItem;

import com.altevan.ungout.component.AppComponent;
import com.altevan.ungout.component.AuthComponent;
import com.altevan.ungout.module.AuthorityModule;
import com.altevan.ungout.presentation.base.BaseActivity;
import com.jess.arms.d.i;
import com.jess.arms.d.k;

import java.util.List;

import javax.inject.Inject;

import me.drakeet.multitype.MultiTypeAdapter;

public abstract class AuthBaseActivity extends BaseActivity<AuthPresenter> implements AuthorityContract.AuthorityView {
    @Inject
    MultiTypeAdapter adapter;


    @Inject
    AuthGeneralViewProvider authGeneralViewProvider;

    @Inject
    ItemInfoViewProvider itemInfoViewProvider;

    @Override
    protected void loadData() {

    }

    @Override
    protected void setupActivityComponent(AppComponent applicationComponent) {
        // The AuthorityModule gets this activity for both constructor arguments. inject(this)
        // fills the @Inject fields, so a subclass must call super before it uses adapter or the
        // view providers.
        AuthComponent.builder().initialize(applicationComponent).authorityModule(new AuthorityModule(this,this)).build().inject(this);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home/up item closes the screen through f(). The event still goes to the superclass,
        // and its return value is passed back unchanged.
        if(item.getItemId() == android.R.id.home) {
            this.f();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showItems(List<Object> items) {

    }

    @Override
    public void b() {

    }

    @Override
    public void c() {

    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void onResetSuccess() {

    }

    @Override
    public void a(@NonNull String message) {
        i.a(message);
        k.e(message);
    }

    @Override
    public void a(@NonNull Intent intent) {
        i.a(intent);
        k.a(intent);
    }

    /**
     * This is the close action behind killMyself() and the home item. A subclass can override it,
     * as onResetSuccess in the reset screen relies on it finishing.
     */
    @Override
    public void f() {
        this.finish();
    }

    // the presenter calls the readable names; screens that override b()/c()/f() get them
    @Override
    public void showLoading() {
        b();
    }

    @Override
    public void hideLoading() {
        c();
    }

    @Override
    public void killMyself() {
        f();
    }

}
