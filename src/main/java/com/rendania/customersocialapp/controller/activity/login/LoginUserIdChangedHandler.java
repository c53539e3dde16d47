/*
 * One-argument Kotlin function that, on each call, null-checks the given string and asks the login
 * activity to run validate again; the string's content is not used.
 */
package com.rendania.customersocialapp.controller.activity.login;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class LoginUserIdChangedHandler extends Lambda implements Function1 {
    final LoginActivity owner;

    LoginUserIdChangedHandler(LoginActivity owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object it) {
        this.invoke((String) it);
        return Unit.INSTANCE;
    }

    public final void invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        owner.validate();
    }
}
