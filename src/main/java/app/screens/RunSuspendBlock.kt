/*
 * Calls the suspend block directly, returning its value without switching context.
 */
package app.screens

suspend fun <T> runSuspendBlock(block: suspend () -> T): T = block()
