/*
 * Deletes one stored document file when its control is tapped, then closes the dialog held in
 * alertDialog and refreshes the document layouts of the visible tab. The URI string is resolved to
 * a file path and removed through AppUtils. If that reports failure, the canonical File is deleted
 * directly. Afterwards the selected tab of documents_tablayout decides which layouts are cleared
 * and which read is started: tab 0 reads personal documents with an empty registration, and tab 1
 * reads with the selected vehicle's registration.
 */
package com.rendania.customersocialapp.controller.activity.notifications;

import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.utils.UriPathResolver;
import com.rendania.customersocialapp.utils.booking.AppUtils;
import com.rendania.customersocialapp.utils.prefs.SessionPreferences;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

final class DeleteFileClickListener implements View.OnClickListener {
           /**
            * alertDialog is a shared holder whose element is read only on click, so by then it
            * must hold the shown AlertDialog for the cast and dismiss to work.
            */
           DeleteFileClickListener(MyDocumentsActivity activity, String url, Ref.ObjectRef alertDialog){
               this.documentsActivity = activity;
               this.url=url;
                   this.alertDialog=alertDialog;
           }

   public final void onClick(View it) {
   try {
               Uri uri = Uri.parse(this.url);
               Intrinsics.checkNotNullExpressionValue(uri, "Uri.parse(url)");
            String realPath = UriPathResolver.INSTANCE.getRealPath(this.documentsActivity, uri);
            // A URI that cannot be resolved to a path throws here, before anything is deleted or
            // the dialog is closed.
            Intrinsics.checkNotNull(realPath);
            File file=new File(realPath);
            // The direct delete runs only when AppUtils.delete returns false; the dialog dismissal
            // and refresh below follow in either case.
            if (!AppUtils.Companion.delete(this.documentsActivity, file)) {
               file.getCanonicalFile().delete();
            }

                ((AlertDialog)this.alertDialog.element).dismiss();
            TabLayout tabLayout = (TabLayout)this.documentsActivity.findViewById(ViewIds.documents_tablayout);
            Intrinsics.checkNotNullExpressionValue(tabLayout, "documents_tablayout");
            String userId;
            // The position is read from the tab layout itself. Any position other than 0 or 1
            // still deletes and dismisses but refreshes nothing.
            switch(tabLayout.getSelectedTabPosition()) {
            case 0:
                MyDocumentsActivity activity;
                View view;
                activity = this.documentsActivity;
                view = (View)this.documentsActivity.findViewById(ViewIds.flex_adhar);
                Intrinsics.checkNotNullExpressionValue(view, "flex_adhar");
                activity.clearViews((FlexboxLayout)view);
                activity = this.documentsActivity;
                view = (View)this.documentsActivity.findViewById(ViewIds.flex_pan);
                Intrinsics.checkNotNullExpressionValue(view, "flex_pan");
                activity.clearViews((FlexboxLayout)view);
                activity = this.documentsActivity;
                view = (View)this.documentsActivity.findViewById(ViewIds.flex_licence);
                Intrinsics.checkNotNullExpressionValue(view, "flex_licence");
                activity.clearViews((FlexboxLayout)view);
                activity = this.documentsActivity;
                view = (View)this.documentsActivity.findViewById(ViewIds.flex_passport);
                Intrinsics.checkNotNullExpressionValue(view, "flex_passport");
                activity.clearViews((FlexboxLayout)view);
                activity = this.documentsActivity;
                view = (View)this.documentsActivity.findViewById(ViewIds.flex_other);
                Intrinsics.checkNotNullExpressionValue(view, "flex_other");
                activity.clearViews((FlexboxLayout)view);
                 userId =SessionPreferences.INSTANCE.getString(this.documentsActivity,this.documentsActivity.getString(R.string.spSimpleUserID));
                if (userId != null) {
                    // An empty registration number selects the personal documents read. A null
                    // user id skips the reload, leaving the cleared layouts empty.
                    AppUtils.Companion.getFilesFromDir(userId, this.documentsActivity.getReadCallback(), "", this.documentsActivity);
                }                break;
            case 1:
                activity = this.documentsActivity;
                view = (View)this.documentsActivity.findViewById(ViewIds.flex_puc);
                Intrinsics.checkNotNullExpressionValue(view, "flex_puc");
                activity.clearViews((FlexboxLayout)view);
                activity = this.documentsActivity;
                view = (View)this.documentsActivity.findViewById(ViewIds.flex_rc);
                Intrinsics.checkNotNullExpressionValue(view, "flex_rc");
                activity.clearViews((FlexboxLayout)view);
                activity = this.documentsActivity;
                view = (View)this.documentsActivity.findViewById(ViewIds.flex_vother);
                Intrinsics.checkNotNullExpressionValue(view, "flex_vother");
                activity.clearViews((FlexboxLayout)view);
                userId =SessionPreferences.INSTANCE.getString(this.documentsActivity,this.documentsActivity.getString(R.string.spSimpleUserID));
               if (userId != null) {
                 // Relies on selectedVehicle having been set by an earlier car selection; if it is
                 // null, this line throws.
                 AppUtils.Companion.getFilesFromDir(userId, this.documentsActivity.getReadCallback(), this.documentsActivity.selectedVehicle.getRegistration_num(), this.documentsActivity);
               }

               break;
            }
} catch (Throwable e) {
   // Every Throwable raised above leaves onClick as the same object, not wrapped in another
   // exception.
   throw sneakyThrow(e);
   }
   }

   // Rethrows checked exceptions (such as the IOException of getCanonicalFile) without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
       throw (T) throwable;
   }
final MyDocumentsActivity documentsActivity;
final String url;
final Ref.ObjectRef alertDialog;
}
