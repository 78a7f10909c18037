package io.rx_cache;

/*
 * Stand-in for RxCache (io.rx_cache), which no registry serves: only the members the app calls,
 * under the (obfuscated) names it calls them.
 */
/** DynamicKeyGroup: a key and a group within it. */
public class e {
    public final String key;

    public e(Object key, Object group) {
        this.key = key + "$" + group;
    }
}
