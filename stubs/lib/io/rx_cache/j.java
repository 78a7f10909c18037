package io.rx_cache;

/*
 * Stand-in for RxCache (io.rx_cache), which no registry serves: only the members the app calls,
 * under the (obfuscated) names it calls them.
 */
/** EvictDynamicKey: when true, the answer under the key is dropped first. */
public class j extends h {
    public j(boolean evict) {
        super(evict);
    }
}
