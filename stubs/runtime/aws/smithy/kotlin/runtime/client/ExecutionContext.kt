// Stand-in for the client runtime's per-call context: the operations pass it along and read nothing from it.
package aws.smithy.kotlin.runtime.client

class ExecutionContext
