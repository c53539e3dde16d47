/*
 * Handles the result of a runtime permission request for the document screen. On grant it binds
 * the tab frame, scroll container and toolbar views onto the fragment, and makes the fragment its
 * own read callback. It then sets up the root directory through AppUtils and loads the user's
 * personal documents. On denial it shows a toast and asks again with this same listener, and the
 * view passed in becomes the fragment's rootView.
 */
package com.rendania.customersocialapp.document.picker;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gun0912.tedpermission.PermissionListener;
import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.dialogs.ReadCompleteListener;
import com.rendania.customersocialapp.utils.ViewUtilsKt;
import com.rendania.customersocialapp.utils.booking.AppUtils;
import com.rendania.customersocialapp.utils.prefs.SessionPreferences;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class StoragePermissionListener
  implements PermissionListener
{
  final MyDocumentsFragment fragment;
  /**
   * Layout view of the fragment; every lookup in onPermissionGranted searches inside it.
   */
  final View view;

  StoragePermissionListener(MyDocumentsFragment fragment, View view)
  {
    this.fragment = fragment;
    this.view = view;
  }
  
  @Override
  public void onPermissionDenied(List<String> deniedPermissions)
  {
    Intrinsics.checkNotNullParameter(deniedPermissions, "deniedPermissions");
    FragmentActivity activity = this.fragment.getActivity();
    Intrinsics.checkNotNull(activity);
    Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
    ViewUtilsKt.showToast(activity, "Permission Denied");
    // keep asking until the permission is granted
    this.fragment.requestRuntimePermission(this);
  }
  
  @Override
  public void onPermissionGranted()
  {
    View layoutTab = this.view.findViewById(R.id.layout_tab);
    Intrinsics.checkNotNullExpressionValue(layoutTab, "view.findViewById(R.id.layout_tab)");
    this.fragment.setLayout_tab((FrameLayout)layoutTab);
    View layoutScroll = this.view.findViewById(R.id.layoutScroll_Parent);
    Intrinsics.checkNotNullExpressionValue(layoutScroll, "view.findViewById(R.id.layoutScroll_Parent)");
    this.fragment.setLayoutScroll_Parent((ScrollView)layoutScroll);
    // The tab frame and scroll container are made visible only once permission is granted.
    this.fragment.getLayout_tab().setVisibility(View.VISIBLE);
    this.fragment.getLayoutScroll_Parent().setVisibility(View.VISIBLE);
    // The fragment becomes the read callback here, before getReadCallback is read for the file
    // load at the end.
    this.fragment.setReadCallback(this.fragment);
    AppUtils.Helpers helpers = AppUtils.Companion;
    Context context = this.fragment.getContext();
    Intrinsics.checkNotNull(context);
    Intrinsics.checkNotNullExpressionValue(context, "this@MyDocumentsFragment.context!!");
    // Directory setup runs before the file read at the end of this method.
    helpers.setandCreateRootDirectory(context);
    // Fails fast on a null view before it is stored as rootView.
    Intrinsics.checkNotNullExpressionValue(this.view, "view");
    this.fragment.rootView = this.view;
    View toolbarTitle = this.view.findViewById(R.id.toolbar_tv_title);
    Intrinsics.checkNotNullExpressionValue(toolbarTitle, "view.findViewById(R.id.toolbar_tv_title)");
    this.fragment.setToolbar_view((TextView)toolbarTitle);
    this.fragment.getToolbar_view().setText(this.fragment.getString(R.string.tt_documents));
    View toolbarBack = this.view.findViewById(R.id.toolbar_iv_back);
    Intrinsics.checkNotNullExpressionValue(toolbarBack, "view.findViewById(R.id.toolbar_iv_back)");
    this.fragment.setToolbar_view_back((ImageView)toolbarBack);
    this.fragment.getToolbar_view_back().setVisibility(View.GONE);
    Intrinsics.checkNotNullExpressionValue(this.view, "view");
    this.fragment.setViews(this.view);
    AppUtils.Helpers fileHelpers = AppUtils.Companion;
    SessionPreferences preferences = SessionPreferences.INSTANCE;
    FragmentActivity activity = this.fragment.getActivity();
    Intrinsics.checkNotNull(activity);
    Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
    String key = this.fragment.getString(R.string.spSimpleUserID);
    Intrinsics.checkNotNullExpressionValue(key, "getString(R.string.spSimpleUserID)");
    String userId = preferences.getString(activity, key);
    ReadCompleteListener readCallback = this.fragment.getReadCallback();
    Context fragmentContext = this.fragment.getContext();
    Intrinsics.checkNotNull(fragmentContext);
    Intrinsics.checkNotNullExpressionValue(fragmentContext, "this@MyDocumentsFragment.context!!");
    // The first load is the personal read, with an empty registration number, matching tab 0 in
    // DocumentTabSelectionListener.
    fileHelpers.getFilesFromDir(userId, readCallback, "", fragmentContext);
  }
}
