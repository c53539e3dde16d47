/*
 * Satisfies DialogListener with callbacks that act on nothing. The negative callback only checks
 * that a dialog was passed and the positive one is empty, so neither button triggers any action.
 */
package com.rendania.customersocialapp.dashboard;

import android.content.DialogInterface;

import com.rendania.customersocialapp.dialogs.DialogListener;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class DialogCallbackAdapter implements DialogListener {
    DialogCallbackAdapter() {
    }

    @Override
    public void onDialogueNegative(@NotNull DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
    }

    @Override
    public void onDialoguePositive() {
    }
}
