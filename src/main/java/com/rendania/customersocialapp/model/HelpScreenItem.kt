package com.rendania.customersocialapp.model

import androidx.annotation.DrawableRes

/**
 * One page of the help screens: its title, its text and the picture shown with them.
 */
data class HelpScreenItem(
    val title: String,
    val description: String,
    @DrawableRes val resId: Int
)
