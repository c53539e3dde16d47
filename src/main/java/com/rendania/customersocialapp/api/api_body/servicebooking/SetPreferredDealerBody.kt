/*
 * Extends CommonBody with one read-only DealerInfo reference, a blank DealerInfo by default.
 */
package com.rendania.customersocialapp.api.api_body.servicebooking

import com.rendania.customersocialapp.api.api_body.CommonBody

data class SetPreferredDealerBody(
    val dealer_info: DealerInfo = DealerInfo()
) : CommonBody()
