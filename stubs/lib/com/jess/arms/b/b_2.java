package com.jess.arms.b;

/*
 * Stand-in for the MVPArms framework (com.jess.arms), which no registry serves: only the members the
 * app calls, under the (partly obfuscated) names it calls them.
 */
/** IRepositoryManager: n() releases the held services. */
public interface b_2 {
    void n();
}
