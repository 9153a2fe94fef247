/*
 * Exposes one custom permission name as a constant string.
 */
package com.jalmeren;

/**
 * 自动生成的清单文件，请勿在里面编写代码
 */
public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.jalmeren.permission.JPUSH_MESSAGE";
  }
}
