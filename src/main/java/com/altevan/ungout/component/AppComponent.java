/*
 * Declares the app-wide Dagger singleton component, assembled from the listed framework and app
 * modules. Its provision methods expose shared objects such as the API manager, Gson, image
 * loader, HTTP client, cache provider and error handler. Each feature component lists it under
 * dependencies, so only objects exposed by these methods can be injected there.
 */
package com.altevan.ungout.component;

import android.app.Application;

import com.altevan.ungout.module.RxCacheModule;
import com.altevan.ungout.module.ServiceModule;
import com.altevan.ungout.model.api.cache.CacheProvider;
import com.altevan.ungout.model.api.ApiManager;
import com.google.gson.Gson;
import com.jess.arms.widget.imageloader.ImageLoader;

import javax.inject.Singleton;

import dagger.Component;
import okhttp3.OkHttpClient;

@Singleton
@Component(modules ={com.jess.arms.a.b.a_2.class, com.jess.arms.a.b.d.class,
               ServiceModule.class,
               com.jess.arms.a.b.t.class, RxCacheModule.class,
               com.jess.arms.a.b.n.class})
public interface AppComponent {
    ApiManager apiManager();
    Application application();
    Gson gson();
    ImageLoader imageLoader();
    OkHttpClient okHttpClient();
    CacheProvider cacheProvider();
    me.jessyan.rxerrorhandler.core.RxErrorHandler errorHandler();
    com.jess.arms.base.d appDelegate();
}
