// Stand-in for the Amazon ECR service: a small HTTP server holding a registry in memory, loaded from stubs/ecr/registry.json, computing each answer from that state and the request.
package ecr.standin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.security.SecureRandom
import java.util.Base64

class EcrError(val code: String, message: String) : Exception(message)

class EcrStandIn(seedPath: String, port: Int) {
    private val state = JsonParser.parseString(File(seedPath).readText()).asJsonObject
    private val registryId = state["registryId"].asString
    private val region = state["region"].asString
    private val server = HttpServer.create(InetSocketAddress("localhost", port), 0)
    val url = "http://localhost:${server.address.port}"

    init {
        // No request is checked for a signature or credentials, whereas ECR rejects unsigned
        // calls.
        server.createContext("/") { ex ->
            val target = ex.requestHeaders.getFirst("X-Amz-Target") ?: ""
            println("X-Amz-Target: $target User-Agent: ${ex.requestHeaders.getFirst("User-Agent")}")
            val (status, body) = try {
                val req = JsonParser.parseString(ex.requestBody.readBytes().decodeToString())
                200 to handle(target.removePrefix("AmazonEC2ContainerRegistry_V20150921."), if (req.isJsonObject) req.asJsonObject else JsonObject())
            } catch (e: EcrError) {
                ex.responseHeaders.add("X-Amzn-ErrorType", e.code)
                400 to obj("__type" to e.code, "message" to e.message)
            }
            val bytes = body.toString().toByteArray()
            ex.responseHeaders.add("Content-Type", "application/x-amz-json-1.1")
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun handle(op: String, req: JsonObject): JsonObject = when (op) {
        "GetDownloadUrlForLayer" -> getDownloadUrlForLayer(req)
        "PutRegistryPolicy" -> putRegistryPolicy(req)
        "StartImageScan" -> startImageScan(req)
        "GetLifecyclePolicyPreview" -> getLifecyclePolicyPreview(req)
        "DescribePullThroughCacheRules" -> describePullThroughCacheRules(req)
        "PutRegistryScanningConfiguration" -> putRegistryScanningConfiguration(req)
        "DescribeImages" -> describeImages(req)
        "DescribeRegistry" -> obj("registryId" to registryId, "replicationConfiguration" to state["replicationConfiguration"])
        "GetAuthorizationToken" -> getAuthorizationToken(req)
        "GetLifecyclePolicy" -> repo(req).let { repo ->
            val text = repo.str("lifecyclePolicyText") ?: throw EcrError("LifecyclePolicyNotFoundException", "No lifecycle policy")
            obj("registryId" to registryId, "repositoryName" to repo.str("repositoryName"), "lifecyclePolicyText" to text)
        }
        else -> throw EcrError("UnknownOperationException", "Unknown operation: $op")
    }

    private fun getDownloadUrlForLayer(req: JsonObject): JsonObject {
        val repo = repo(req)
        val digest = req.str("layerDigest")
        if (images(repo).none { img -> img.getAsJsonArray("layers")?.any { it.asString == digest } == true })
            throw EcrError("LayersNotFoundException", "No layer $digest")
        return obj("downloadUrl" to "$url/v2/${repo.str("repositoryName")}/blobs/$digest", "layerDigest" to digest)
    }

    private fun putRegistryPolicy(req: JsonObject): JsonObject {
        val text = req.str("policyText")
        if (text == null || runCatching { !JsonParser.parseString(text).isJsonObject }.getOrDefault(true))
            throw EcrError("InvalidParameterException", "policyText is no JSON object")
        state.addProperty("registryPolicyText", text)
        return obj("registryId" to registryId, "policyText" to text)
    }

    private fun startImageScan(req: JsonObject): JsonObject {
        val repo = repo(req)
        val img = findImage(repo, req.getAsJsonObject("imageId"))
        img.addProperty("scanned", true)
        return obj(
            "registryId" to registryId, "repositoryName" to repo.str("repositoryName"),
            "imageId" to imageId(img, req.getAsJsonObject("imageId")),
            "imageScanStatus" to obj("status" to "COMPLETE", "description" to "The scan was completed successfully."),
        )
    }

    /**
     * The preview is computed directly from the repository's lifecycle policy and always reports
     * COMPLETE. ECR instead requires StartLifecyclePolicyPreview first and can report IN_PROGRESS
     * while the preview runs.
     */
    private fun getLifecyclePolicyPreview(req: JsonObject): JsonObject {
        val repo = repo(req)
        val text = repo.str("lifecyclePolicyText")
            ?: throw EcrError("LifecyclePolicyPreviewNotFoundException", "No lifecycle policy")
        val rules = JsonParser.parseString(text).asJsonObject.getAsJsonArray("rules")
            .map { it.asJsonObject }.sortedBy { it["rulePriority"].asInt }
        val left = images(repo).toMutableList()
        val results = mutableListOf<JsonElement>()
        for (rule in rules) {
            val sel = rule.getAsJsonObject("selection")
            val prefixes = sel.getAsJsonArray("tagPrefixList")?.map { it.asString } ?: emptyList()
            val picked = left.filter { img ->
                when (sel.str("tagStatus")) {
                    "tagged" -> tags(img).any { t -> prefixes.any { t.startsWith(it) } }
                    "untagged" -> tags(img).isEmpty()
                    else -> true
                }
            }.sortedByDescending { it["imagePushedAt"].asDouble }
            left.removeAll(picked)
            // countNumber is always treated as an image count. The rule's countType is ignored,
            // though in ECR it can also mean days since the image was pushed.
            picked.drop(sel["countNumber"].asInt).forEach {
                results += obj("imageDigest" to it["imageDigest"], "imageTags" to it["imageTags"], "appliedRulePriority" to rule["rulePriority"])
            }
        }
        val (page, next) = page(results, req)
        return obj(
            "registryId" to registryId, "repositoryName" to repo.str("repositoryName"), "lifecyclePolicyText" to text,
            "status" to "COMPLETE", "previewResults" to page, "nextToken" to next,
            "summary" to obj("expiringImageTotalCount" to results.size),
        )
    }

    private fun describePullThroughCacheRules(req: JsonObject): JsonObject {
        val all = state.getAsJsonArray("pullThroughCacheRules").map { it.asJsonObject }
        val chosen = req.getAsJsonArray("ecrRepositoryPrefixes")?.map { p ->
            all.firstOrNull { it.str("ecrRepositoryPrefix") == p.asString }
                ?: throw EcrError("PullThroughCacheRuleNotFoundException", "No rule for ${p.asString}")
        } ?: all
        return obj("pullThroughCacheRules" to chosen.map {
            obj(
                "ecrRepositoryPrefix" to it["ecrRepositoryPrefix"], "upstreamRegistryUrl" to it["upstreamRegistryUrl"], "createdAt" to it["createdAt"],
            )
        })
    }

    private fun putRegistryScanningConfiguration(req: JsonObject): JsonObject {
        val type = req.str("scanType") ?: throw EcrError("ValidationException", "scanType is required")
        val config = obj("scanType" to type, "rules" to (req.getAsJsonArray("rules") ?: JsonArray()))
        state.add("registryScanningConfiguration", config)
        return obj("registryScanningConfiguration" to config)
    }

    private fun describeImages(req: JsonObject): JsonObject {
        val repo = repo(req)
        val ids = req.getAsJsonArray("imageIds")?.map { it.asJsonObject }
        var list = images(repo)
        if (ids != null) {
            list = list.filter { img -> ids.any { matches(img, it) } }
            if (list.isEmpty()) throw EcrError("ImageNotFoundException", "No such images")
        }
        list = when (req.getAsJsonObject("filter")?.str("tagStatus")) {
            "TAGGED" -> list.filter { tags(it).isNotEmpty() }
            "UNTAGGED" -> list.filter { tags(it).isEmpty() }
            else -> list
        }
        val (page, next) = page(list.map { img ->
            obj("imageDigest" to img["imageDigest"], "imageTags" to img["imageTags"], "imagePushedAt" to img["imagePushedAt"])
        }, req)
        return obj("imageDetails" to page, "nextToken" to next)
    }

    private fun getAuthorizationToken(req: JsonObject): JsonObject {
        val ids = req.getAsJsonArray("registryIds")?.map { it.asString }?.ifEmpty { null } ?: listOf(registryId)
        val expiresAt = System.currentTimeMillis() / 1000 + 12 * 3600
        return obj("authorizationData" to ids.map { id ->
            val password = Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(24).also { random.nextBytes(it) })
            obj(
                "authorizationToken" to Base64.getEncoder().encodeToString("AWS:$password".toByteArray()),
                "expiresAt" to expiresAt, "proxyEndpoint" to "https://$id.dkr.ecr.$region.amazonaws.com",
            )
        })
    }

    private fun repo(req: JsonObject) =
        state.getAsJsonArray("repositories").map { it.asJsonObject }.firstOrNull { it.str("repositoryName") == req.str("repositoryName") }
            ?: throw EcrError("RepositoryNotFoundException", "No repository ${req.str("repositoryName")}")

    private fun images(repo: JsonObject) = repo.getAsJsonArray("images").map { it.asJsonObject }

    private fun tags(img: JsonObject) = img.getAsJsonArray("imageTags")?.map { it.asString } ?: emptyList()

    private fun matches(img: JsonObject, id: JsonObject): Boolean {
        val digest = id.str("imageDigest")
        val tag = id.str("imageTag")
        return (digest != null || tag != null) && (digest == null || img.str("imageDigest") == digest) && (tag == null || tag in tags(img))
    }

    private fun findImage(repo: JsonObject, id: JsonObject?) = images(repo).firstOrNull { id != null && matches(it, id) }
        ?: throw EcrError("ImageNotFoundException", "No such image")

    private fun imageId(img: JsonObject, asked: JsonObject?) =
        obj("imageDigest" to img["imageDigest"], "imageTag" to (asked?.str("imageTag") ?: tags(img).firstOrNull()))

    private fun page(all: List<JsonElement>, req: JsonObject): Pair<List<JsonElement>, String?> {
        val start = req.str("nextToken")?.let { it.toIntOrNull() ?: throw EcrError("InvalidParameterException", "Invalid nextToken") } ?: 0
        val end = minOf(all.size, start + (req["maxResults"]?.asInt ?: 100))
        return all.subList(minOf(start, end), end) to (if (end < all.size) end.toString() else null)
    }

    private companion object {
        val random = SecureRandom()

        fun JsonObject.str(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString

        fun obj(vararg members: Pair<String, Any?>) = JsonObject().apply {
            for ((k, v) in members) when (v) {
                is JsonElement -> add(k, v)
                is String -> addProperty(k, v)
                is Number -> addProperty(k, v)
                is Boolean -> addProperty(k, v)
                is List<*> -> add(k, JsonArray().apply { v.forEach { add(it as JsonElement) } })
            }
        }
    }
}

fun main(args: Array<String>) {
    val server = EcrStandIn(args.getOrElse(0) { "stubs/ecr/registry.json" }, args.getOrNull(1)?.toInt() ?: 0)
    println(server.url)
}
