/*
 * When the view it listens on gains focus, recolors the helper text of the il_new_password layout
 * with the warm_grey color; losing focus changes nothing.
 */
package com.rendania.customersocialapp.controller.activity.login;

import android.graphics.Typeface;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.ViewIds;

import kotlin.jvm.internal.Intrinsics;

final class PasswordFocusChangeListener implements View.OnFocusChangeListener {
   final ResetPasswordActivity owner;

   PasswordFocusChangeListener(ResetPasswordActivity owner) {
      this.owner = owner;
   }

   @Override
   public final void onFocusChange(View view, boolean it) {
      TextInputLayout layout;
      if (it) {
         // The loaded font is only null-checked and not applied to any view here, so a missing
         // font resource throws before the color change.
         Typeface typeface = ResourcesCompat.getFont(this.owner, R.font.uni_book);
         Intrinsics.checkNotNull(typeface);
         layout = (TextInputLayout)this.owner.findViewById(ViewIds.il_new_password);
         layout.setHelperTextColor(ContextCompat.getColorStateList(this.owner, R.color.warm_grey));
      }

   }
}
