package me.maxwin.view;

/**
 * Stand-in (XListView is not served): XListView's refresh / load-more listener under its
 * obfuscated name, as two screens implement it: a() = onRefresh, b() = onLoadMore.
 */
public interface d {

    void a();

    void b();
}
