package aws.sdk.kotlin.services.ecr

import ecr.standin.EcrStandIn
import kotlin.test.AfterTest

/** Starts the ECR stand-in from the seed on a free port for each test, with a client pointed at it. */
abstract class StandInTest {
    protected val standIn = EcrStandIn("stubs/ecr/registry.json", 0)
    protected val client = EcrClient(standIn.url)

    @AfterTest
    fun stopStandIn() = standIn.stop()
}
