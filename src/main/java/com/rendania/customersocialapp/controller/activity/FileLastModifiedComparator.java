/*
 * Orders objects, cast to File, by last-modified time in ascending order, since compareValues(a,
 * b) follows a.compareTo(b). A file that does not exist reports 0 and sorts first. A non-File
 * argument throws ClassCastException.
 */
package com.rendania.customersocialapp.controller.activity;

import java.io.File;
import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class FileLastModifiedComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues(
                Long.valueOf(((File) first).lastModified()),
                Long.valueOf(((File) second).lastModified())
        );
    }

}
