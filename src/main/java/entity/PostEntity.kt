package entity

import app.exmdia.android.network.response.AttributesData
import app.exmdia.android.network.response.Categories
import app.exmdia.android.network.response.Content
import app.exmdia.android.network.response.FeaturedMedia
import app.exmdia.android.network.response.Tags

/**
 * A cached post.
 */
data class PostEntity(
    val id: String,
    val title: String,
    val status: String,
    val level: Int,
    val appId: Int,
    val userId: Int,
    val clientId: Int,
    val type: String,
    val slug: String,
    val description: String,
    val sourceFile: String,
    val excerpt: String,
    val updatedAt: String,
    val createdAt: String,
    val authorUserId: Long,
    val authorName: String,
    val profileImage: String,
    val content: ArrayList<Content>,
    val overridePostMaster: Int,
    val showCategories: Int,
    val showTags: Int,
    val showAuthor: Int,
    val showPublishDate: Int,
    val showRelatedPost: Int,
    val relatedTo: String,
    val deletedAt: String,
    val media: FeaturedMedia,
    val commentStatus: String,
    val parent: String,
    val blocks: ArrayList<String>,
    val categories: ArrayList<Categories>,
    val featured: Boolean?,
    val publishedAt: String,
    val publishedImmediate: Int?,
    val tags: ArrayList<Tags>,
    val attributesData: ArrayList<AttributesData>,
    val attributes: ArrayList<String>
)
