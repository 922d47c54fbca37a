// Stand-in for the runtime's per-call context, which the operations only pass along.
package aws.smithy.kotlin.runtime.client

class ExecutionContext
