/*
 * Holds permission name strings as constants, so code can refer to each permission by field
 * instead of repeating the literal text.
 */
package cn.com.do1.cookcar;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  /**
   * Each field's value is the full permission name. Comparisons against these must match it
   * exactly.
   */
  public static final class permission {
    public static final String C2D_MESSAGE = "com.tencent.qcloud.tim.tuikit.permission.C2D_MESSAGE";
    public static final String JPUSH_MESSAGE = "cn.com.do1.cookcar.permission.JPUSH_MESSAGE";
    public static final String MESSAGE = "com.tencent.qcloud.tim.tuikit.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.tencent.qcloud.tim.tuikit.permission.MIPUSH_RECEIVE";
    public static final String PROCESS_PUSH_MSG = "com.tencent.qcloud.tim.tuikit.permission.PROCESS_PUSH_MSG";
  }
}
