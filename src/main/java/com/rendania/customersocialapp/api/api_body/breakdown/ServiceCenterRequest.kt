/*
 * Request body carrying the user's coordinates as strings.
 */
package com.rendania.customersocialapp.api.api_body.breakdown

import com.rendania.customersocialapp.api.api_body.CommonBody

/**
 * Generated equals and hashCode compare only these two properties, not anything declared in
 * CommonBody.
 */
data class ServiceCenterRequest(
    var user_latitude:String = "",
    var user_longitude:String = ""
) : CommonBody() {

    override fun toString(): String {
        return "RSAServiceCenterReq(user_latitude=$user_latitude, user_longitude=$user_longitude)"
    }
}
