package io.rx_cache;

/*
 * Stand-in for RxCache (io.rx_cache), which no registry serves: only the members the app calls,
 * under the (obfuscated) names it calls them.
 */
/** Where a reply came from. */
public enum Source {
    MEMORY, PERSISTENCE, CLOUD
}
