package com.jess.arms.mvp;

/*
 * Stand-in for the MVPArms framework (com.jess.arms), which no registry serves: only the members the
 * app calls, under the (partly obfuscated) names it calls them.
 */
/** IModel: the data side of a contract; onDestroy releases it. */
public interface IModel {
    void onDestroy();
}
