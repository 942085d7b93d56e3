/*
 * Stand-in for the Baidu map SDK's BaiduMapOptions (the SDK cannot be had here).
 */
package com.baidu.mapapi.map;

public class BaiduMapOptions {
}
