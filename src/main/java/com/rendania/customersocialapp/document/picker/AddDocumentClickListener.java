/*
 * Routes clicks from the document screen's add buttons and car field. A click on the car field
 * forwards to the fragment's spinner. Each add button instead maps its view ID to a document tag,
 * which the fragment uses to open its add dialog.
 */
package com.rendania.customersocialapp.document.picker;

import android.view.View;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.analytics.AppConstants;

import kotlin.jvm.internal.Intrinsics;

final class AddDocumentClickListener
  implements View.OnClickListener
{
  final MyDocumentsFragment fragment;

  AddDocumentClickListener(MyDocumentsFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onClick(View view)
  {
    // Fails fast if the clicked view is null.
    Intrinsics.checkNotNullExpressionValue(view, "v");
    int id = view.getId();
    if (id != R.id.et_car)
    {
      String tag;
      switch (id)
      {
      case R.id.add_more_adhar:
        tag = AppConstants.Companion.getTAG_AADHAR();
        break;
      case R.id.add_more_licence:
        tag = AppConstants.Companion.getTAG_LICENCE();
        break;
      case R.id.add_more_other:
        tag = AppConstants.Companion.getTAG_OTHER();
        break;
      case R.id.add_more_pan:
        tag = AppConstants.Companion.getTAG_PAN();
        break;
      case R.id.add_more_passport:
        tag = AppConstants.Companion.getTAG_PASSPORT();
        break;
      case R.id.add_more_puc:
        tag = AppConstants.Companion.getTAG_PUC();
        break;
      case R.id.add_more_rc:
        tag = AppConstants.Companion.getTAG_RC();
        break;
      case R.id.add_more_vother:
        tag = AppConstants.Companion.getTAG_VOTHER();
        break;
      // Any view ID that is neither the car field nor one of the eight add buttons returns here,
      // so showAddFromDialogue is never reached without a tag.
      default:
        return;
      }
      this.fragment.showAddFromDialogue(tag);
    }
    else
    {
      // the car text field opens the vehicle spinner
      this.fragment.getSpinner_car().performClick();
    }
  }
}
