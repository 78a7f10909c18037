package me.jessyan.rxerrorhandler.c;

/*
 * Stand-in for RxErrorHandler (me.jessyan.rxerrorhandler), which no registry serves: only the members
 * the app calls, under the (obfuscated) names it calls them.
 */
/** Preconditions */
public final class a_2 {
    private a_2() {
    }

    public static <T> T a(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
