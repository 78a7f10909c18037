package io.rx_cache;

/*
 * Stand-in for RxCache (io.rx_cache), which no registry serves: only the members the app calls,
 * under the (obfuscated) names it calls them.
 */
/** The loader failed and nothing was cached to answer with. */
public class RxCacheException extends RuntimeException {
    public RxCacheException(String message, Throwable cause) {
        super(message, cause);
    }
}
