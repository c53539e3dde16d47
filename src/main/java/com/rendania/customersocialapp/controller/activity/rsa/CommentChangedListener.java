/*
 * A Kotlin function called with the comment text. It rereads the comment field into strComment and
 * enables both submit buttons only while that text is non-empty.
 */
package com.rendania.customersocialapp.controller.activity.rsa;

import android.widget.Button;
import android.widget.EditText;

import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.utils.ViewUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CommentChangedListener extends Lambda implements Function1 {

    final RSADetailsActivity activity;

    CommentChangedListener(RSADetailsActivity rsadetailsActivity) {
        super(1);
        this.activity = rsadetailsActivity;
    }

    @Override
    public Object invoke(Object o) {
        // The generic entry point casts the argument to String and returns Unit, as a Kotlin
        // (String) -> Unit lambda must.
        invoke((String) o);
        return Unit.INSTANCE;
    }

    public final void invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        EditText rsa_et_comment = activity.findViewById(ViewIds.rsa_et_comment);
        // The value comes from the field itself, not from the argument, which is only null-checked
        // above.
        activity.strComment = ViewUtilsKt.myText(rsa_et_comment);
        Button btnSubmit = activity.findViewById(ViewIds.rsa_submit);
        btnSubmit.setEnabled(activity.strComment.length() > 0);
        Button btnSubmitAndCall = activity.findViewById(ViewIds.rsa_submit_and_call);
        btnSubmitAndCall.setEnabled(activity.strComment.length() > 0);
    }
}
