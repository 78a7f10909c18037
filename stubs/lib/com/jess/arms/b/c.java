package com.jess.arms.b;

/*
 * Stand-in for the MVPArms framework (com.jess.arms), which no registry serves: only the members the
 * app calls, under the (partly obfuscated) names it calls them.
 */
/** GlobalHttpHandler: the app's hook into every request; the app gives none. */
public interface c {
}
