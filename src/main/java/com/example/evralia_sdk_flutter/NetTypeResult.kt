/*
 * Holds a numeric code and its text form; instances compare by value.
 */
package com.example.evralia_sdk_flutter

data class NetTypeResult(
    val intValue: Int,
    val stringValue: String
)
