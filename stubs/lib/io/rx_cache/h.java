package io.rx_cache;

/*
 * Stand-in for RxCache (io.rx_cache), which no registry serves: only the members the app calls,
 * under the (obfuscated) names it calls them.
 */
/** EvictProvider: when true, every cached answer of the provider is dropped first. */
public class h {
    public final boolean evict;

    public h(boolean evict) {
        this.evict = evict;
    }
}
