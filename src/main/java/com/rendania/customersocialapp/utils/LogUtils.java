/*
 * Static logging helpers whose bodies only reject null arguments through Intrinsics and print
 * nothing; passing null throws, while any call with non-null arguments has no visible effect.
 */
package com.rendania.customersocialapp.utils;

import kotlin.jvm.internal.Intrinsics;

public final class LogUtils {
    public static final LogUtils INSTANCE = new LogUtils();

    private LogUtils() {
    }

    public static final void printAPILog(String cls, String api, String value) {
        Intrinsics.checkNotNullParameter(cls, "cls");
        Intrinsics.checkNotNullParameter(api, "api");
        Intrinsics.checkNotNullParameter(value, "value");
    }

    public static final void printLogs(Object cls, String value) {
        Intrinsics.checkNotNullParameter(cls, "cls");
        Intrinsics.checkNotNullParameter(value, "value");
    }
}
