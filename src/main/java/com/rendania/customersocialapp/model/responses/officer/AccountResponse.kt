package com.rendania.customersocialapp.model.responses.officer

/**
 * The officers list: the reply is a JSON array of officer entries, read as this list itself.
 */
class AccountResponse : ArrayList<TmlOfficerData>()
