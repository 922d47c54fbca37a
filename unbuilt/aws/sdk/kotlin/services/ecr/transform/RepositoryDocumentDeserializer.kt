/*
 * Builds a Repository from a JSON object by walking its keys in whatever order they appear and
 * storing each recognized one into a builder, which is built only after the object closes. Plain
 * string keys are read directly, the timestamp and the tag mutability setting are converted on the
 * way in, and the two nested configuration objects are handed to their own document readers. Keys
 * without a descriptor are skipped.
 */
package aws.sdk.kotlin.services.ecr.transform

import aws.sdk.kotlin.services.ecr.model.ImageTagMutability
import aws.sdk.kotlin.services.ecr.model.Repository
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.Instant

fun deserializeRepositoryDocument(deserializer: Deserializer): Repository {
    val builder = Repository.Builder()
    val createdAtDescriptor = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("createdAt"))
    val encryptionConfigurationDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("encryptionConfiguration"))
    val imageScanningConfigurationDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("imageScanningConfiguration"))
    val imageTagMutabilityDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("imageTagMutability"))
    val registryIdDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("registryId"))
    val repositoryArnDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryArn"))
    val repositoryNameDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryName"))
    val repositoryUriDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("repositoryUri"))
    // Registering each descriptor here gives it the index that findNextFieldIndex reports, and the
    // when branches below compare against that index.
    val objDescriptor = SdkObjectDescriptor.Builder().apply {
        field(createdAtDescriptor)
        field(encryptionConfigurationDescriptor)
        field(imageScanningConfigurationDescriptor)
        field(imageTagMutabilityDescriptor)
        field(registryIdDescriptor)
        field(repositoryArnDescriptor)
        field(repositoryNameDescriptor)
        field(repositoryUriDescriptor)
    }.build()

    deserializer.deserializeStruct(objDescriptor) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The timestamp is read as a string of epoch seconds, so a createdAt of 1600000000
                // becomes the Instant that many seconds after the Unix epoch.
                createdAtDescriptor.index -> builder.createdAt = Instant.fromEpochSeconds(deserializeString())
                // Nested objects are decoded by passing the same deserializer on, so the nested
                // reader consumes that value from the current stream position before this loop
                // asks for the next key.
                encryptionConfigurationDescriptor.index -> builder.encryptionConfiguration = deserializeEncryptionConfigurationDocument(deserializer)
                imageScanningConfigurationDescriptor.index -> builder.imageScanningConfiguration = deserializeImageScanningConfigurationDocument(deserializer)
                imageTagMutabilityDescriptor.index -> builder.imageTagMutability = ImageTagMutability.fromValue(deserializeString())
                registryIdDescriptor.index -> builder.registryId = deserializeString()
                repositoryArnDescriptor.index -> builder.repositoryArn = deserializeString()
                repositoryNameDescriptor.index -> builder.repositoryName = deserializeString()
                repositoryUriDescriptor.index -> builder.repositoryUri = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    return builder.build()
}
