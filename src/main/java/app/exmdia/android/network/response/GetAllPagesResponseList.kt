package app.exmdia.android.network.response

/**
 * A post as the API sends it. Every field has a default, so a field the reply leaves out keeps it.
 */
data class GetAllPagesResponseList(
    val deletedAt: String? = null,
    val appId: Int? = null,
    val userId: Int? = null,
    val clientId: Int? = null,
    val type: String? = null,
    val title: String? = null,
    val slug: String? = null,
    val description: String? = null,
    val content: ArrayList<Content> = arrayListOf(),
    val excerpt: String? = null,
    val featuredMedia: FeaturedMedia? = null,
    val sourceFile: String? = null,
    val commentStatus: String? = null,
    val parent: String? = null,
    val status: String? = null,
    val level: Int? = null,
    val updatedAt: String? = null,
    val createdAt: String? = null,
    val authorUserId: Long? = null,
    val relatedTo: String? = null,
    val showAuthor: Int? = null,
    val showCategories: Int? = null,
    val showTags: Int? = null,
    val showRelatedPost: Int? = null,
    val showPublishDate: Int? = null,
    val authorData: AuthorData? = null,
    val overridePostMaster: Int? = null,
    val id: String? = null,
    val categories: ArrayList<Categories> = arrayListOf(),
    val isFeatured: Boolean? = null,
    val publishedImmediate: Int? = null,
    val publishedAt: String? = null,
    val tags: ArrayList<Tags> = arrayListOf(),
    val attributes: ArrayList<String> = arrayListOf(),
    val attributesData: ArrayList<AttributesData>? = null
)
