/*
 * Deletes one stored document when its confirm button is clicked, then closes the shared alert
 * dialog and rebuilds whichever document tab is showing. The URL is turned into a file path
 * through UriPathResolver and removed through AppUtils, with a canonical-path fallback. The tab's
 * containers are then emptied before AppUtils re-reads files into the fragment's read callback.
 * The dialog reaches this listener through a Kotlin Ref.ObjectRef holder, so its element is read
 * only when the click happens.
 */
package com.rendania.customersocialapp.document.picker;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.google.android.flexbox.FlexboxLayout;
import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.dialogs.ReadCompleteListener;
import com.rendania.customersocialapp.utils.UriPathResolver;
import com.rendania.customersocialapp.utils.booking.AppUtils;
import com.rendania.customersocialapp.utils.prefs.SessionPreferences;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

final class DeleteDocumentClickListener
  implements View.OnClickListener
{
  final MyDocumentsFragment fragment;
  /**
   * Document location, parsed as a Uri on each click.
   */
  final String url;
  /**
   * Shared holder whose element must hold an AlertDialog by click time; DismissDialogClickListener
   * reads the same kind of holder.
   */
  final Ref.ObjectRef alertDialog;

  DeleteDocumentClickListener(MyDocumentsFragment fragment, String url, Ref.ObjectRef alertDialog)
  {
    this.fragment = fragment;
    this.url = url;
    this.alertDialog = alertDialog;
  }
  
  @Override
  public final void onClick(View view)
  {
    Uri uri = Uri.parse(this.url);
    Intrinsics.checkNotNullExpressionValue(uri, "Uri.parse(url)");
    UriPathResolver resolver = UriPathResolver.INSTANCE;
    FragmentActivity activity = this.fragment.getActivity();
    Intrinsics.checkNotNull(activity);
    Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
    // A null resolved path fails the check below with a NullPointerException, before any file is
    // touched.
    String realPath = resolver.getRealPath(activity, uri);
    Intrinsics.checkNotNull(realPath);
    File file = new File(realPath);
    AppUtils.Helpers helpers = AppUtils.Companion;
    FragmentActivity deleteActivity = this.fragment.getActivity();
    Intrinsics.checkNotNull(deleteActivity);
    Intrinsics.checkNotNullExpressionValue(deleteActivity, "activity!!");
    // The fallback runs only when AppUtils reports failure, and its own boolean result is ignored,
    // so a file that still can't be removed leaves no sign here.
    if (!helpers.delete(deleteActivity, file))
    {
      // fall back to deleting through the canonical path
      try
      {
        file.getCanonicalFile().delete();
      }
      catch (IOException e)
      {
        // getCanonicalFile can throw IOException; rethrow passes it on unchecked, and writing
        // throw lets the compiler treat this branch as ending.
        throw rethrow(e);
      }
    }
    Object dialog = this.alertDialog.element;
    // The file is already deleted by now; an empty holder throws
    // UninitializedPropertyAccessException naming alertDialog and skips both the dismiss and the
    // refresh.
    if (dialog == null) {
      Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
    }
    ((AlertDialog)dialog).dismiss();
    // Only tab 0 and tab 1 are refreshed, and any other selected position leaves the containers as
    // they are.
    int selectedTabPosition = this.fragment.getDocuments_tablayout().getSelectedTabPosition();
    if (selectedTabPosition != 0)
    {
      // Tab 1 reloads files for selectedVehicle's registration number, so a vehicle must already
      // have been chosen or that call fails on null.
      if (selectedTabPosition == 1)
      {
        FlexboxLayout flexPuc = (FlexboxLayout)this.fragment.getView().findViewById(ViewIds.flex_puc);
        Intrinsics.checkNotNullExpressionValue(flexPuc, "flex_puc");
        this.fragment.clearViews(flexPuc);
        FlexboxLayout flexRc = (FlexboxLayout)this.fragment.getView().findViewById(ViewIds.flex_rc);
        Intrinsics.checkNotNullExpressionValue(flexRc, "flex_rc");
        this.fragment.clearViews(flexRc);
        FlexboxLayout flexVother = (FlexboxLayout)this.fragment.getView().findViewById(ViewIds.flex_vother);
        Intrinsics.checkNotNullExpressionValue(flexVother, "flex_vother");
        this.fragment.clearViews(flexVother);
        AppUtils.Helpers fileHelpers = AppUtils.Companion;
        SessionPreferences preferences = SessionPreferences.INSTANCE;
        FragmentActivity prefsActivity = this.fragment.getActivity();
        Intrinsics.checkNotNull(prefsActivity);
        Intrinsics.checkNotNullExpressionValue(prefsActivity, "activity!!");
        String key = this.fragment.getString(R.string.spSimpleUserID);
        Intrinsics.checkNotNullExpressionValue(key, "getString(R.string.spSimpleUserID)");
        String userId = preferences.getString(prefsActivity, key);
        ReadCompleteListener readCallback = this.fragment.getReadCallback();
        String registrationNum = this.fragment.selectedVehicle.getRegistration_num();
        Context context = this.fragment.getContext();
        Intrinsics.checkNotNull(context);
        Intrinsics.checkNotNullExpressionValue(context, "this@MyDocumentsFragment.context!!");
        fileHelpers.getFilesFromDir(userId, readCallback, registrationNum, context);
      }
    }
    else
    {
      // Tab 0 empties its five personal containers before re-reading, so deleted files don't
      // linger next to the fresh list.
      FlexboxLayout flexAdhar = (FlexboxLayout)this.fragment.getView().findViewById(ViewIds.flex_adhar);
      Intrinsics.checkNotNullExpressionValue(flexAdhar, "flex_adhar");
      this.fragment.clearViews(flexAdhar);
      FlexboxLayout flexPan = (FlexboxLayout)this.fragment.getView().findViewById(ViewIds.flex_pan);
      Intrinsics.checkNotNullExpressionValue(flexPan, "flex_pan");
      this.fragment.clearViews(flexPan);
      FlexboxLayout flexLicence = (FlexboxLayout)this.fragment.getView().findViewById(ViewIds.flex_licence);
      Intrinsics.checkNotNullExpressionValue(flexLicence, "flex_licence");
      this.fragment.clearViews(flexLicence);
      FlexboxLayout flexPassport = (FlexboxLayout)this.fragment.getView().findViewById(ViewIds.flex_passport);
      Intrinsics.checkNotNullExpressionValue(flexPassport, "flex_passport");
      this.fragment.clearViews(flexPassport);
      FlexboxLayout flexOther = (FlexboxLayout)this.fragment.getView().findViewById(ViewIds.flex_other);
      Intrinsics.checkNotNullExpressionValue(flexOther, "flex_other");
      this.fragment.clearViews(flexOther);
      AppUtils.Helpers fileHelpers = AppUtils.Companion;
      SessionPreferences preferences = SessionPreferences.INSTANCE;
      FragmentActivity prefsActivity = this.fragment.getActivity();
      Intrinsics.checkNotNull(prefsActivity);
      Intrinsics.checkNotNullExpressionValue(prefsActivity, "activity!!");
      String key = this.fragment.getString(R.string.spSimpleUserID);
      Intrinsics.checkNotNullExpressionValue(key, "getString(R.string.spSimpleUserID)");
      String userId = preferences.getString(prefsActivity, key);
      ReadCompleteListener readCallback = this.fragment.getReadCallback();
      Context context = this.fragment.getContext();
      Intrinsics.checkNotNull(context);
      Intrinsics.checkNotNullExpressionValue(context, "this@MyDocumentsFragment.context!!");
      // The empty registration number is what separates this personal read from the vehicle read
      // in tab 1.
      fileHelpers.getFilesFromDir(userId, readCallback, "", context);
    }
  }

  // Rethrows a checked exception unchanged without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    // The cast to T is erased, so no check runs and the original exception object is thrown. At
    // the call site T is inferred as RuntimeException, which is why no throws clause is needed.
    throw (T)thrown;
  }
}
