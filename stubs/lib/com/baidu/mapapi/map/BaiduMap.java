/*
 * Stand-in for the Baidu map SDK's BaiduMap (the SDK and its map renderer cannot be had here).
 */
package com.baidu.mapapi.map;

public class BaiduMap {
}
