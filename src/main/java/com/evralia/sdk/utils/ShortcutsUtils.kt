package com.evralia.sdk.utils

/**
 * Remote host type codes: 1 for Windows, 2 for macOS.
 */
private const val REMOTE_TYPE_WIN = 1
private const val REMOTE_TYPE_MAC = 2
