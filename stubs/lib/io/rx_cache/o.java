package io.rx_cache;

/*
 * Stand-in for RxCache (io.rx_cache), which no registry serves: only the members the app calls,
 * under the (obfuscated) names it calls them.
 */
/** Reply: the data and where it came from. */
public class o<T> {
    private final T data;
    private final Source source;

    public o(T data, Source source) {
        this.data = data;
        this.source = source;
    }

    /** getData */
    public T a() {
        return data;
    }

    /** getSource */
    public Source b() {
        return source;
    }
}
