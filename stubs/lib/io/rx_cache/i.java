package io.rx_cache;

/*
 * Stand-in for RxCache (io.rx_cache), which no registry serves: only the members the app calls,
 * under the (obfuscated) names it calls them.
 */
/** EvictDynamicKeyGroup: when true, the answer under the key and group is dropped first. */
public class i extends h {
    public i(boolean evict) {
        super(evict);
    }
}
