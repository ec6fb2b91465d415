/*
 * Runs a test body against a TestContext, then fails with an AssertionError if the context
 * collected any unhandled exception other than a cancellation.
 */
package app.testing.runner

import java.util.concurrent.CancellationException

@Deprecated("This API has been deprecated to integrate with Structured Concurrency.", ReplaceWith("testContext.runBlockingTest(testBody)", "kotlin.coroutines.test"), level = DeprecationLevel.WARNING)
fun runTestBody(
    testContext: TestContext = TestContext(),
    testBody: TestContext.() -> Unit
) {
    testContext.testBody()

    val unhandledExceptions = testContext.unhandledExceptions()
    // Cancellations alone pass, but one other exception fails the test, and the message lists
    // every collected exception, cancellations included.
    if (unhandledExceptions.any { it !is CancellationException })
        throw AssertionError("Coroutine encountered unhandled exceptions:\n${testContext.unhandledExceptions()}")
}
