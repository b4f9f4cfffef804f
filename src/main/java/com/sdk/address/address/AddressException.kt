package com.sdk.address.address

/**
 * The address pages cannot be opened as asked.
 */
class AddressException(message: String) : Exception(message)
