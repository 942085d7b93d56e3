/*
 * Stand-in for the Baidu map SDK's CoordType (the SDK and its servers cannot be had here).
 */
package com.baidu.mapapi;

public enum CoordType {
    BD09LL,
    GCJ02
}
