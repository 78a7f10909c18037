package com.jess.arms.c;

/*
 * Stand-in for the MVPArms framework (com.jess.arms), which no registry serves: only the members the
 * app calls, under the (partly obfuscated) names it calls them.
 */
/**
 * BaseModel: holds the service manager (a) and the cache manager (b) that a model reads from.
 */
public abstract class a_2<S, C> implements d {
    protected S a_5;
    protected C b_4;

    public a_2(S serviceManager, C cacheManager) {
        this.a_5 = serviceManager;
        this.b_4 = cacheManager;
    }

    /** onDestroy: drops the managers. */
    @Override
    public void d() {
        a_5 = null;
        b_4 = null;
    }
}
