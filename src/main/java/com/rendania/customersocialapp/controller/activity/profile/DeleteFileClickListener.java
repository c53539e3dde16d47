/*
 * Handles confirmation of a file deletion from the profile screen. It turns the stored URI string
 * into a filesystem path, deletes the file and then rebuilds ProfileActivity to refresh its views.
 */
package com.rendania.customersocialapp.controller.activity.profile;

import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.rendania.customersocialapp.utils.UriPathResolver;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

final class DeleteFileClickListener implements android.view.View.OnClickListener {
    final ProfileActivity activity;
    final String url;
    final Ref.ObjectRef alertDialog;

    DeleteFileClickListener(ProfileActivity profileActivity, String url, Ref.ObjectRef alertDialog) {
        this.activity = profileActivity;
        this.url = url;
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        try {
            // Resolves a content or file URI to a path. A null path makes checkNotNull throw
            // NullPointerException before any file is touched.
            Uri uri = Uri.parse(this.url);
            Intrinsics.checkNotNullExpressionValue(uri, "Uri.parse(url)");
            String realPath = UriPathResolver.INSTANCE.getRealPath(this.activity, uri);
            Intrinsics.checkNotNull(realPath);
            File file = new File(realPath);
            // Falls back to deleting the canonical file only when AppUtils reports that its own
            // delete failed.
            if (!AppUtils.Companion.delete(this.activity, file)) {
                file.getCanonicalFile().delete();
            }
            AlertDialog dialog = (AlertDialog) this.alertDialog.element;
            if (dialog != null) {
                dialog.dismiss();
                // recreate runs only after the dialog is dismissed. An unassigned dialog cell
                // throws instead, and the activity is not rebuilt.
                this.activity.recreate();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
            throw null;
        } catch (Throwable thrown) {
            // Any throwable, including the IOException that getCanonicalFile can raise, is
            // rethrown unchanged rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from getCanonicalFile) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so the original throwable propagates as-is. The
        // method never returns, and its return type exists only so the caller can write throw.
        throw (T) thrown;
    }
}
