/*
 * Wraps a mutable ArrayList of Guru results that starts empty.
 */
package com.rendania.customersocialapp.model.responses.guru

data class GuruListResponse(
    var results: ArrayList<Guru> = arrayListOf()
)
