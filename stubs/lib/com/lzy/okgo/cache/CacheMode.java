/*
 * Stand-in for OkGo's CacheMode (OkGo is not served here).
 */
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Always asks the network and keeps no copy. */
    NO_CACHE,
    /** Answers from the cache when it holds the key, else asks the network. */
    IF_NONE_CACHE_REQUEST,
    /** Answers from the cache first when it holds the key, then asks the network as well. */
    FIRST_CACHE_THEN_REQUEST
}
