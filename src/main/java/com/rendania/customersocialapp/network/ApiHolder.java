/*
 * Mutable slot for a CustomerApiService, so a client can be configured before the service built on
 * it exists. get and getApiInterface throw UninitializedPropertyAccessException until set stores a
 * service, and both setters reject null.
 */
package com.rendania.customersocialapp.network;

import kotlin.jvm.internal.Intrinsics;

public final class ApiHolder {
    public CustomerApiService apiInterface;

    public final CustomerApiService getApiInterface() {
        CustomerApiService apiInterface = this.apiInterface;
        if (apiInterface == null) {
            Intrinsics.throwUninitializedPropertyAccessException("apiInterface");
        }

        return apiInterface;
    }

    public final void setApiInterface(CustomerApiService apiInterface) {
        Intrinsics.checkNotNullParameter(apiInterface, "<set-?>");
        this.apiInterface = apiInterface;
    }

    public final CustomerApiService get() {
        return this.getApiInterface();
    }

    public final void set(CustomerApiService apiInterface) {
        Intrinsics.checkNotNullParameter(apiInterface, "apiInterface");
        this.setApiInterface(apiInterface);
    }
}
