/*
 * Wraps a single search text, defaulting empty, and extends CommonBody likewise.
 */
package com.rendania.customersocialapp.api.api_body

data class SearchServiceCenterBody(
    val search_text: String = ""
) : CommonBody()
