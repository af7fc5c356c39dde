package com.lx.halsoft.elder.brother.hawk;

/**
 * Hawk 日志级别:FULL 用 android.util.Log 记录 put/get,NONE 不记录
 */
public enum LogLevel {
    FULL, NONE
}
