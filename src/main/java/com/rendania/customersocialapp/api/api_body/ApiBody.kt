package com.rendania.customersocialapp.api.api_body

/** The request bodies' base class, under the name the body classes give it. */
typealias ApiBody = CommonBody
