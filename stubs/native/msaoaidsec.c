/*
 * Stand-in for libmsaoaidsec.so, the native part of the MSA OAID SDK, which can't be had. OaidUtil.loadLib only loads
 * it; the SDK's Java side is the stand-in under stubs/java (com.bun.miitmdid), so this library is empty.
 */
