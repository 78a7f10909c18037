package io.rx_cache;

/*
 * Stand-in for RxCache (io.rx_cache), which no registry serves: only the members the app calls,
 * under the (obfuscated) names it calls them.
 */
/** DynamicKey: the key one cached answer of a provider is kept under. */
public class d {
    public final String key;

    public d(Object key) {
        this.key = String.valueOf(key);
    }
}
