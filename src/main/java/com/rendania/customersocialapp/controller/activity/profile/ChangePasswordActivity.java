/*
 * Runs the change-password screen, which has current, new and confirm fields, all set up as
 * numeric input, and a submit button. onCreate inflates the layout and then wires the listeners.
 * Helper listeners receive this activity and use its public rule flags and text-colour helpers.
 * The submit button is enabled only while all three fields are non-empty and the new and confirm
 * values match. A MessageResponse event shows its message, saves the new password to session
 * preferences and returns to ProfileActivity; a String event is only shown as a toast.
 */
package com.rendania.customersocialapp.controller.activity.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.tatamotors.cvcustomercare.R;
import com.rendania.customersocialapp.BusActivity;
import com.rendania.customersocialapp.ViewIds;
import com.rendania.customersocialapp.model.responses.MessageResponse;
import com.rendania.customersocialapp.utils.ViewUtilsKt;
import com.rendania.customersocialapp.utils.prefs.SessionPreferences;

import org.greenrobot.eventbus.Subscribe;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ChangePasswordActivity extends BusActivity {
    /**
     * The four rule flags start false and are only stored here. Other classes read and write them
     * through the public getters and setters below.
     */
    private boolean checkCombination;
    private boolean checkLength;
    private boolean checkNumber;
    private boolean checkSpecial;
    /**
     * The three visibility flags are likewise only stored and exposed through accessors.
     * changeViews takes visibility as a parameter instead of reading them.
     */
    private boolean isConfirmationVisible;
    private boolean isMpinVisible;
    private boolean isoldMpinVisible;

    /**
     * Checks the match only for the view it was built with. Attached to any other field, it just
     * re-runs validate after each edit.
     */
    public class ConfirmPasswordWatcher implements TextWatcher {
        private final View view;

        public ConfirmPasswordWatcher(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            this.view = view;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            Intrinsics.checkNotNullParameter(editable, "editable");
            int id = this.view.getId();
            EditText editText = (EditText) ChangePasswordActivity.this.findViewById(ViewIds.et_confirm_password);
            Intrinsics.checkNotNullExpressionValue(editText, "et_confirm_password");
            // Comparing ids lets one watcher class serve several fields. A non-confirm view skips
            // the match check entirely.
            if (id == editText.getId()) {
                EditText editText2 = (EditText) ChangePasswordActivity.this.findViewById(ViewIds.et_new_password);
                Intrinsics.checkNotNullExpressionValue(editText2, "et_new_password");
                String myText = ViewUtilsKt.myText(editText2);
                EditText editText3 = (EditText) ChangePasswordActivity.this.findViewById(ViewIds.et_confirm_password);
                Intrinsics.checkNotNullExpressionValue(editText3, "et_confirm_password");
                // This check is exact and case-sensitive. For example, new "1234" and confirm
                // "1235" show the error and disable submit, and the early return skips validate,
                // so the button stays disabled.
                if (!myText.equals(ViewUtilsKt.myText(editText3))) {
                    TextInputLayout textInputLayout = (TextInputLayout) ChangePasswordActivity.this.findViewById(ViewIds.il_confirm_password);
                    Intrinsics.checkNotNullExpressionValue(textInputLayout, "il_confirm_password");
                    textInputLayout.setErrorEnabled(true);
                    TextInputLayout textInputLayout2 = (TextInputLayout) ChangePasswordActivity.this.findViewById(ViewIds.il_confirm_password);
                    Intrinsics.checkNotNullExpressionValue(textInputLayout2, "il_confirm_password");
                    textInputLayout2.setError("Password Not matching");
                    Button button = (Button) ChangePasswordActivity.this.findViewById(ViewIds.btn_submit);
                    Intrinsics.checkNotNullExpressionValue(button, "btn_submit");
                    button.setEnabled(false);
                    return;
                }
                // On a match the error is cleared first, and then validate decides the button
                // state.
                TextInputLayout textInputLayout3 = (TextInputLayout) ChangePasswordActivity.this.findViewById(ViewIds.il_confirm_password);
                Intrinsics.checkNotNullExpressionValue(textInputLayout3, "il_confirm_password");
                textInputLayout3.setErrorEnabled(false);
            }
            ChangePasswordActivity.this.validate();
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            Intrinsics.checkNotNullParameter(charSequence, "charSequence");
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            Intrinsics.checkNotNullParameter(charSequence, "charSequence");
        }
    }

    /**
     * Both branches keep TYPE_CLASS_NUMBER, so the keypad stays numeric. True shows the digits
     * with the visible icon; false adds TYPE_NUMBER_VARIATION_PASSWORD to mask them and swaps in
     * the hidden icon.
     */
    private final void changeViews(boolean isVisible, EditText editText, ImageView imageView) {
        if (isVisible) {
            imageView.invalidate();
            imageView.setImageResource(R.drawable.ic_visibility_gray);
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            return;
        }
        imageView.invalidate();
        imageView.setImageResource(R.drawable.ic_visibility_off_gray);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }

    /**
     * The rule watcher gets this activity so it can act on the flags and colour helpers while the
     * new password is typed.
     */
    private final void performStrengthCheck() {
        ((EditText) findViewById(ViewIds.et_new_password)).addTextChangedListener(new PasswordRuleWatcher(this));
    }

    /**
     * Reacts to focus changes on the new-password field, via a listener that holds this activity.
     */
    private final void setListners() {
        ((EditText) findViewById(ViewIds.et_new_password)).setOnFocusChangeListener(new PasswordHelperFocusListener(this));
    }

    /**
     * Sets the title from a string resource and routes the back arrow through
     * ChangePasswordBackClickListener.
     */
    private final void setToolbar() {
        TextView textView = (TextView) findViewById(ViewIds.toolbar_tv_title);
        Intrinsics.checkNotNullExpressionValue(textView, "toolbar_tv_title");
        textView.setText(getString(R.string.tt_change_password));
        ((ImageView) findViewById(ViewIds.toolbar_iv_back)).setOnClickListener(new ChangePasswordBackClickListener(this));
    }

    /**
     * Every lookup here needs the layout from setContentView, which onCreate calls first. Each row
     * watcher is built with the field it is attached to, so its own id check can tell them apart.
     */
    private final void setViews() {
        ((Button) findViewById(ViewIds.btn_submit)).setOnClickListener(new PasswordChangeClickListener(this));
        ((EditText) findViewById(ViewIds.et_confirm_password)).addTextChangedListener(new PasswordRequirementRowOne(this, (EditText) findViewById(ViewIds.et_confirm_password)));
        ((EditText) findViewById(ViewIds.et_curent_password)).addTextChangedListener(new PasswordRequirementRowTwo(this, (EditText) findViewById(ViewIds.et_curent_password)));
        setListners();
        performStrengthCheck();
    }

    /**
     * Sets the submit button from the three field texts and always returns true, so callers learn
     * the result only from the button state. For example, current "1111", new "2222" and confirm
     * "" disable it; confirm "2222" enables it.
     */
    private final boolean validate() {
        Boolean enabled;
        EditText editText = (EditText) findViewById(ViewIds.et_curent_password);
        Intrinsics.checkNotNullExpressionValue(editText, "et_curent_password");
        String myText = ViewUtilsKt.myText(editText);
        EditText editText2 = (EditText) findViewById(ViewIds.et_new_password);
        Intrinsics.checkNotNullExpressionValue(editText2, "et_new_password");
        String myText2 = ViewUtilsKt.myText(editText2);
        EditText editText3 = (EditText) findViewById(ViewIds.et_confirm_password);
        Intrinsics.checkNotNullExpressionValue(editText3, "et_confirm_password");
        String myText3 = ViewUtilsKt.myText(editText3);
        if (myText.length() > 0) {
            if (myText2.length() > 0) {
                if (myText3.length() > 0) {
                    // The match here ignores case, because the third argument of StringsKt.equals
                    // is true. The toString calls on Strings return the same value.
                    enabled = Boolean.valueOf(StringsKt.equals(myText2.toString(), myText3.toString(), true));
                    Button button = (Button) findViewById(ViewIds.btn_submit);
                    Intrinsics.checkNotNullExpressionValue(button, "btn_submit");
                    button.setEnabled(enabled.booleanValue());
                    return true;
                }
            }
        }
        // Reached when any of the three fields is empty.
        enabled = false;
        Button button2 = (Button) findViewById(ViewIds.btn_submit);
        Intrinsics.checkNotNullExpressionValue(button2, "btn_submit");
        button2.setEnabled(enabled.booleanValue());
        return true;
    }

    public final boolean getCheckCombination() {
        return this.checkCombination;
    }

    public final boolean getCheckLength() {
        return this.checkLength;
    }

    public final boolean getCheckNumber() {
        return this.checkNumber;
    }

    public final boolean getCheckSpecial() {
        return this.checkSpecial;
    }

    public final boolean getIsoldMpinVisible() {
        return this.isoldMpinVisible;
    }

    /**
     * Receives the success event. It shows the server message, persists the password, closes this
     * screen and brings the profile screen forward.
     */
    @Subscribe
    public final void getMessage(MessageResponse event) {
        Intrinsics.checkNotNullParameter(event, "event");
        ViewUtilsKt.showToast(this, event.getMsg());
        SessionPreferences instance = SessionPreferences.INSTANCE;
        String string = getString(R.string.spPassword);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.spPassword)");
        EditText editText = (EditText) findViewById(ViewIds.et_new_password);
        Intrinsics.checkNotNullExpressionValue(editText, "et_new_password");
        // Stores the new field text under the spPassword key. PasswordVerifyClickListener compares
        // its dialog input against this same key.
        instance.setString(this, string, ViewUtilsKt.myText(editText));
        finish();
        Intent intent = new Intent(this, ProfileActivity.class);
        // CLEAR_TOP removes activities above an existing ProfileActivity in the task instead of
        // stacking another copy on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Receives plain String events, such as error text, and only shows them; the screen stays
     * open.
     */
    @Subscribe
    public final void getMessage(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        ViewUtilsKt.showToast(this, msg);
    }

    public final boolean isConfirmationVisible() {
        return this.isConfirmationVisible;
    }

    public final boolean isMpinVisible() {
        return this.isMpinVisible;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // setContentView must run before setToolbar and setViews. Otherwise findViewById returns
        // null and the non-null checks throw.
        super.onCreate(bundle);
        setContentView(R.layout.activity_change_password);
        setToolbar();
        setViews();
    }

    public final void setCheckCombination(boolean checkCombination) {
        this.checkCombination = checkCombination;
    }

    public final void setCheckLength(boolean checkLength) {
        this.checkLength = checkLength;
    }

    public final void setCheckNumber(boolean checkNumber) {
        this.checkNumber = checkNumber;
    }

    public final void setCheckSpecial(boolean checkSpecial) {
        this.checkSpecial = checkSpecial;
    }

    public final void setConfirmationVisible(boolean isConfirmationVisible) {
        this.isConfirmationVisible = isConfirmationVisible;
    }

    /**
     * Both colour helpers resolve the colour through ContextCompat against this activity's theme.
     */
    public final void setGreentext(TextView tv) {
        Intrinsics.checkNotNullParameter(tv, "tv");
        tv.setTextColor(ContextCompat.getColor(this, R.color.green));
    }

    public final void setGreytext(TextView tv) {
        Intrinsics.checkNotNullParameter(tv, "tv");
        tv.setTextColor(ContextCompat.getColor(this, R.color.warm_grey));
    }

    public final void setIsoldMpinVisible(boolean isoldMpinVisible) {
        this.isoldMpinVisible = isoldMpinVisible;
    }

    public final void setMpinVisible(boolean isMpinVisible) {
        this.isMpinVisible = isMpinVisible;
    }
}
