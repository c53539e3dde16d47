/*
 * Holds a title and a mutable selected flag, which starts false.
 */
package com.rendania.customersocialapp.model.responses.servicebooking

data class ServiceTypes(
    var title: String = "",
    var isSelected: Boolean = false
)
