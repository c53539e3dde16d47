/*
 * Drives the about-me sign-up screen. onCreate inflates the layout, caches the image view, copies
 * the mobile number from the RegisterBody passed in the intent, then wires the listeners. The
 * first name, last name and email fields each get a change validator bound to this activity, and
 * validate enables the continue button only when all three are non-empty. One shared click
 * listener serves the mobile, continue, help and user-manual views. A keyboard listener clears
 * field focus when the keyboard hides, and String messages from the event bus are shown as toasts.
 */
package com.rendania.customersocialapp.controller.activity.signup;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.BusActivity;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.analytics.AppConstants;
import com.rendania.customersocialapp.api.api_body.RegisterBody;
import com.rendania.customersocialapp.listeners.VisibilityListener;
import com.rendania.customersocialapp.utils.ViewUtilsKt;
import com.rendania.customersocialapp.utils.booking.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class AboutMeActivity extends BusActivity implements VisibilityListener {
    /**
     * Assigned in onCreate; reading it through getAboutImg before then throws an
     * uninitialized-property exception.
     */
    public ImageView aboutImg;
    /**
     * Read and written only through isValidMobile and setValidMobile in this class.
     */
    private boolean isValidMobile;
    /**
     * Built during field initialisation with only a reference to this activity; one instance is
     * shared by the four clickable views registered in setListners.
     */
    private final View.OnClickListener mClick = new AboutMeClickListener(this);
    RegisterBody registerBody;

    /**
     * Static setter for registerBody that takes the activity as an explicit argument.
     */
    public static final void access$setRegisterBody$p(AboutMeActivity activity, RegisterBody registerBody) {
        activity.registerBody = registerBody;
    }

    private final void receiveIntent() {
        // The intent must carry a RegisterBody under the INTENT_REGISTER key. If it is missing,
        // the not-null check below throws, and onCreate fails before setListners runs.
        this.registerBody = (RegisterBody) getIntent().getParcelableExtra(AppConstants.Companion.getINTENT_REGISTER());
        EditText editText = (EditText) findViewById(ViewIds.about_et_mobileNo);
        RegisterBody registerBody = this.registerBody;
        Intrinsics.checkNotNull(registerBody);
        editText.setText(registerBody.getMobile_number());
    }

    private final void setListners() {
        // Registers this activity as its own keyboard visibility listener, which feeds
        // onVisibilityChanged.
        AppUtils.Companion.setKeyboardVisibilityListener(this, this);
        EditText editText = (EditText) findViewById(ViewIds.about_et_firstName);
        Intrinsics.checkNotNullExpressionValue(editText, "about_et_firstName");
        // Each name and email field gets its own validator; the mobile field filled in
        // receiveIntent is not watched here.
        ViewUtilsKt.onChange(editText, new AboutMeFirstTextValidator(this));
        EditText editText2 = (EditText) findViewById(ViewIds.about_et_lastName);
        Intrinsics.checkNotNullExpressionValue(editText2, "about_et_lastName");
        ViewUtilsKt.onChange(editText2, new AboutMeSecondTextValidator(this));
        EditText editText3 = (EditText) findViewById(ViewIds.about_et_emailId);
        Intrinsics.checkNotNullExpressionValue(editText3, "about_et_emailId");
        ViewUtilsKt.onChange(editText3, new AboutMeThirdTextValidator(this));
        ((TextView) findViewById(ViewIds.signup_Mobile_no)).setOnClickListener(this.mClick);
        ((Button) findViewById(ViewIds.about_btn_continue)).setOnClickListener(this.mClick);
        ((TextView) findViewById(ViewIds.about_tv_help)).setOnClickListener(this.mClick);
        ((TextView) findViewById(ViewIds.userManual)).setOnClickListener(this.mClick);
    }

    private final void setOnFocusChangeListener(EditText editText) {
        editText.setOnFocusChangeListener(new AboutMeMobileFocusListener(this, editText));
    }

    final boolean validate() {
        boolean z;
        EditText editText = (EditText) findViewById(ViewIds.about_et_firstName);
        Intrinsics.checkNotNullExpressionValue(editText, "about_et_firstName");
        CharSequence myText = ViewUtilsKt.myText(editText);
        EditText editText2 = (EditText) findViewById(ViewIds.about_et_lastName);
        Intrinsics.checkNotNullExpressionValue(editText2, "about_et_lastName");
        CharSequence myText2 = ViewUtilsKt.myText(editText2);
        EditText editText3 = (EditText) findViewById(ViewIds.about_et_emailId);
        Intrinsics.checkNotNullExpressionValue(editText3, "about_et_emailId");
        CharSequence myText3 = ViewUtilsKt.myText(editText3);
        Button button = (Button) findViewById(ViewIds.about_btn_continue);
        Intrinsics.checkNotNullExpressionValue(button, "about_btn_continue");
        if (myText.length() > 0) {
            if (myText2.length() > 0) {
                if (myText3.length() > 0) {
                    z = true;
                    button.setEnabled(z);
                    return true;
                }
            }
        }
        z = false;
        button.setEnabled(z);
        return true;
    }

    public final ImageView getAboutImg() {
        ImageView imageView = this.aboutImg;
        if (imageView != null) {
            return imageView;
        }
        // Mirrors Kotlin lateinit behaviour: the call always throws, so the throw null after it is
        // never reached.
        Intrinsics.throwUninitializedPropertyAccessException("aboutImg");
        throw null;
    }

    public final View.OnClickListener getMClick() {
        return this.mClick;
    }

    /**
     * Marked as a greenrobot EventBus subscriber, so posted String events appear as toasts while
     * the activity is registered with the bus.
     */
    @org.greenrobot.eventbus.Subscribe
    public final void getMessage(String str) {
        Intrinsics.checkNotNullParameter(str, "msg");
        ViewUtilsKt.showToast(this, str);
    }

    public final boolean isValidMobile() {
        return this.isValidMobile;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before the findViewById calls below; otherwise those lookups
        // return null and the not-null checks throw.
        setContentView((int) R.layout.activity_about_me);
        ImageView imageView = (ImageView) findViewById(ViewIds.about_iv_aboutme);
        Intrinsics.checkNotNullExpressionValue(imageView, "about_iv_aboutme");
        this.aboutImg = imageView;
        // Runs before setListners, so the mobile number is filled in before any listener is
        // attached.
        receiveIntent();
        setListners();
    }

    @Override
    public void onVisibilityChanged(boolean z) {
        // Only the hide event acts: when the keyboard closes, focus is cleared from the views
        // inside the about_lin_Views container, and a show event does nothing.
        if (!z) {
            AppUtils.Companion helpers = AppUtils.Companion;
            LinearLayout linearLayout = (LinearLayout) findViewById(ViewIds.about_lin_Views);
            Intrinsics.checkNotNullExpressionValue(linearLayout, "about_lin_Views");
            helpers.clearFocus(linearLayout);
        }
    }

    public final void setAboutImg(ImageView imageView) {
        // Rejects null, which keeps the getter's non-null result.
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.aboutImg = imageView;
    }

    public final void setValidMobile(boolean z) {
        this.isValidMobile = z;
    }
}
