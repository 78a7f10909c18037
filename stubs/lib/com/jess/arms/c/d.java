package com.jess.arms.c;

/*
 * Stand-in for the MVPArms framework (com.jess.arms), which no registry serves: only the members the
 * app calls, under the (partly obfuscated) names it calls them.
 */
/** IModel: the data side of a contract; d() releases it (onDestroy). */
public interface d {
    void d();
}
