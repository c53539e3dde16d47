/*
 * Each change of the watched text reruns validate() on the about-me activity; the generic invoke
 * casts its argument to String and answers Unit, as Function1 callers expect.
 */
package com.rendania.customersocialapp.controller.activity.signup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class AboutMeSecondTextValidator extends Lambda implements Function1 {
    private final AboutMeActivity aboutMeActivity;

    AboutMeSecondTextValidator(AboutMeActivity aboutMeActivity) {
        super(1);
        this.aboutMeActivity = aboutMeActivity;
    }

    @Override
    public Object invoke(Object text) {
        invoke((String) text);
        return Unit.INSTANCE;
    }

    public final void invoke(String text) {
        aboutMeActivity.validate();
    }
}
