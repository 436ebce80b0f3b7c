// Stand-in for the billing service's result (billing is not rebuilt).
package com.android.billingclient.api

class a_2(val responseCode: Int, val debugMessage: String)
