/*
 * Runs the given suspend block in the caller's coroutine and returns its result.
 */
package app.screens

suspend fun <T> awaitBlock(block: suspend () -> T): T = block()
