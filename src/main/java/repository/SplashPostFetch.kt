/*
 * Resolves one post by slug, either from the local database or from the API, depending on the
 * repository's session state. A present, unexpired session means the post is read from the cache:
 * summary rows are tried first, then full post entities, and the first match is copied field by
 * field into a GetAllPagesResponseList. In every other case the API is called, and when useCache
 * is set the response is turned into a PostEntity, with defaults for null fields, and stored
 * before it is returned. Callers receive null, an empty response object or a filled one, and each
 * means something different.
 */
package repository

import app.exmdia.android.network.response.AttributesData
import app.exmdia.android.network.response.AuthorData
import app.exmdia.android.network.response.Categories
import app.exmdia.android.network.response.Content
import app.exmdia.android.network.response.FeaturedMedia
import app.exmdia.android.network.response.GetAllPagesResponseList
import app.exmdia.android.network.response.Tags
import entity.PostEntity

/**
 * In the cache branch, null means caching is off or no first row was found. An empty
 * GetAllPagesResponseList() means no cached row exists for the slug, which also happens when the
 * database is null.
 */
suspend fun splashPostFetch(
    repository: SplashRepository,
    masterToken: String,
    postSlug: String
): GetAllPagesResponseList? {
    // The headers are built up front but only the network branch uses them.
    val headers = repository.baseHeaders()
    headers["AmsMasterToken"] = masterToken

    // The session state is read once into a local, so the null check and isExpired() act on the
    // same snapshot and the smart cast to non-null holds.
    val state = repository.sessionState
    when {
        // Read from the local cache: summaries first, then full posts
        state != null && !state.isExpired() -> {
            // With a valid session and caching disabled, the function returns null straight away
            // and makes no network call.
            if (!repository.useCache) return null
            // A null database makes summary null, so isNullOrEmpty() skips to the entity lookup
            // below.
            val summary = repository.database?.postDao()?.getSummariesBySlug(postSlug)
            if (!summary.isNullOrEmpty()) {
                // Only the first row is used when several summaries share the slug.
                val post = summary.firstOrNull() ?: return null
                // The author name and image are regrouped into AuthorData, media maps to
                // featuredMedia and featured maps to isFeatured. Each `as ArrayList<...>` cast
                // throws ClassCastException unless the stored list really is an ArrayList.
                return GetAllPagesResponseList(
                    deletedAt = post.deletedAt,
                    appId = post.appId,
                    userId = post.userId,
                    clientId = post.clientId,
                    type = post.type,
                    title = post.title,
                    slug = post.slug,
                    description = post.description,
                    content = post.content as ArrayList<Content>,
                    excerpt = post.excerpt,
                    featuredMedia = post.media,
                    sourceFile = post.sourceFile,
                    commentStatus = post.commentStatus,
                    parent = post.parent,
                    status = post.status,
                    level = post.level,
                    updatedAt = post.updatedAt,
                    createdAt = post.createdAt,
                    authorUserId = post.authorUserId,
                    relatedTo = post.relatedTo,
                    showAuthor = post.showAuthor,
                    showCategories = post.showCategories,
                    showTags = post.showTags,
                    showRelatedPost = post.showRelatedPost,
                    showPublishDate = post.showPublishDate,
                    authorData = AuthorData(
                        name = post.authorName,
                        profileImage = post.profileImage
                    ),
                    overridePostMaster = post.overridePostMaster,
                    id = post.id,
                    categories = post.categories as ArrayList<Categories>,
                    isFeatured = post.featured,
                    publishedImmediate = post.publishedImmediate,
                    publishedAt = post.publishedAt,
                    tags = post.tags as ArrayList<Tags>,
                    attributes = post.attributes as ArrayList<String>,
                    attributesData = post.attributesData as ArrayList<AttributesData>
                )
            }
            // This full-entity lookup is reached only when no summary row matched, or when the
            // database is null.
            val cached = repository.database?.postDao()?.getEntitiesBySlug(postSlug)
            // An empty default object, not null, signals that nothing is cached for this slug.
            if (cached.isNullOrEmpty()) return GetAllPagesResponseList()
            val entity = cached.firstOrNull() ?: return null
            // The field mapping here matches the summary case above, including the ArrayList casts
            // that can throw.
            return GetAllPagesResponseList(
                deletedAt = entity.deletedAt,
                appId = entity.appId,
                userId = entity.userId,
                clientId = entity.clientId,
                type = entity.type,
                title = entity.title,
                slug = entity.slug,
                description = entity.description,
                content = entity.content as ArrayList<Content>,
                excerpt = entity.excerpt,
                featuredMedia = entity.media,
                sourceFile = entity.sourceFile,
                commentStatus = entity.commentStatus,
                parent = entity.parent,
                status = entity.status,
                level = entity.level,
                updatedAt = entity.updatedAt,
                createdAt = entity.createdAt,
                authorUserId = entity.authorUserId,
                relatedTo = entity.relatedTo,
                showAuthor = entity.showAuthor,
                showCategories = entity.showCategories,
                showTags = entity.showTags,
                showRelatedPost = entity.showRelatedPost,
                showPublishDate = entity.showPublishDate,
                authorData = AuthorData(
                    name = entity.authorName,
                    profileImage = entity.profileImage
                ),
                overridePostMaster = entity.overridePostMaster,
                id = entity.id,
                categories = entity.categories as ArrayList<Categories>,
                isFeatured = entity.featured,
                publishedImmediate = entity.publishedImmediate,
                publishedAt = entity.publishedAt,
                tags = entity.tags as ArrayList<Tags>,
                attributes = entity.attributes as ArrayList<String>,
                attributesData = entity.attributesData as ArrayList<AttributesData>
            )
        }

        // Fetch from the server and cache the result when caching is enabled
        else -> {
            // This branch is taken when sessionState is null or expired.
            val response = repository.api.getPostBySlug(headers, postSlug)
            // With caching off, the API response is returned untouched and nothing is written.
            if (!repository.useCache) return response

            // Null scalars are replaced before storing: strings become "", integer fields 0,
            // authorUserId 0L, media an empty FeaturedMedia() and attributesData an empty list.
            // Content, categories, tags, attributes, featured and publishedImmediate are passed as
            // received. The unnamed positional argument after parent always receives a new empty
            // list.
            val entity = PostEntity(
                id = response.id ?: "",
                title = response.title ?: "",
                status = response.status ?: "",
                level = response.level ?: 0,
                appId = response.appId ?: 0,
                userId = response.userId ?: 0,
                clientId = response.clientId ?: 0,
                type = response.type ?: "",
                slug = response.slug ?: "",
                description = response.description ?: "",
                sourceFile = response.sourceFile ?: "",
                excerpt = response.excerpt ?: "",
                updatedAt = response.updatedAt ?: "",
                createdAt = response.createdAt ?: "",
                authorUserId = response.authorUserId ?: 0L,
                authorName = response.authorData?.name ?: "",
                profileImage = response.authorData?.profileImage ?: "",
                content = response.content,
                overridePostMaster = response.overridePostMaster ?: 0,
                showCategories = response.showCategories ?: 0,
                showTags = response.showTags ?: 0,
                showAuthor = response.showAuthor ?: 0,
                showPublishDate = response.showPublishDate ?: 0,
                showRelatedPost = response.showRelatedPost ?: 0,
                relatedTo = response.relatedTo ?: "",
                deletedAt = response.deletedAt ?: "",
                media = response.featuredMedia ?: FeaturedMedia(),
                commentStatus = response.commentStatus ?: "",
                parent = response.parent ?: "",
                arrayListOf(),
                categories = response.categories,
                featured = response.isFeatured,
                publishedAt = response.publishedAt ?: "",
                publishedImmediate = response.publishedImmediate,
                tags = response.tags,
                attributesData = response.attributesData ?: arrayListOf(),
                attributes = response.attributes
            )
            // If the database is null, the insert is skipped silently and the response is still
            // returned.
            repository.database?.postDao()?.insertPost(entity)
            // The caller gets the network response itself, not the converted entity.
            return response
        }
    }
}
