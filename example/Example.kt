package example

import aws.sdk.kotlin.services.ecr.EcrClient
import aws.sdk.kotlin.services.ecr.model.DescribeImagesRequest
import aws.sdk.kotlin.services.ecr.model.GetDownloadUrlForLayerRequest
import kotlinx.coroutines.runBlocking

/** Calls a few operations on the ECR service at the URL given (the stand-in's, say) and prints what comes back. */
fun main(args: Array<String>) = runBlocking<Unit> {
    val client = EcrClient(args.firstOrNull() ?: "http://localhost:8080")

    val layer = client.getDownloadUrlForLayer(GetDownloadUrlForLayerRequest {
        repositoryName = "app/web"
        layerDigest = "sha256:a7dc3ed8e674dd0a876c5580b7a2d1a85e15b69542d22193193ca9fe904c4005"
    })
    println("download URL: ${layer.downloadUrl}")

    client.describeImages(DescribeImagesRequest { repositoryName = "app/web" }).imageDetails?.forEach {
        println("image ${it.imageDigest} tags ${it.imageTags.orEmpty()} pushed ${it.imagePushedAt}")
    }
}
