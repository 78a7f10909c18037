package com.jess.arms.c;

/*
 * Stand-in for the MVPArms framework (com.jess.arms), which no registry serves: only the members the
 * app calls, under the (partly obfuscated) names it calls them.
 */
/** BasePresenter: a contract's model (c) and view (d). d() releases both (onDestroy). */
public class b_2<M extends d, V extends c> {
    protected M c_3;
    protected V d_3;

    public b_2(M model, V view) {
        this.c_3 = model;
        this.d_3 = view;
    }

    public void d() {
        if (c_3 != null) {
            c_3.d();
        }
        c_3 = null;
        d_3 = null;
    }
}
