package com.jess.arms.mvp;

/*
 * Stand-in for the MVPArms framework (com.jess.arms), which no registry serves: only the members the
 * app calls, under the (partly obfuscated) names it calls them.
 */
/**
 * BaseModel: holds the service manager and the cache manager that a model reads from.
 */
public abstract class BaseModel<S, C> implements IModel {
    protected S mServiceManager;
    protected C mCacheManager;

    public BaseModel(S serviceManager, C cacheManager) {
        this.mServiceManager = serviceManager;
        this.mCacheManager = cacheManager;
    }

    /** Drops the managers. */
    @Override
    public void onDestroy() {
        mServiceManager = null;
        mCacheManager = null;
    }
}
