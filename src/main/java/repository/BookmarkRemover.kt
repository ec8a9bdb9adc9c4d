package repository

import app.exmdia.android.network.response.BookmarksResponse

suspend fun bookmarkRemover(
    repository: SplashRepository,
    masterToken: String,
    appId: String,
    params: HashMap<String, ArrayList<String>>
): BookmarksResponse {
    val headers = repository.buildParams(masterToken, appId)
    // Local rows listed under post_ids are deleted at level 0 after this call, whatever it
    // returns.
    val result = repository.api.removeBookmarks(headers, params)

    // Apply the change to the locally cached posts listed under "post_ids"
    params["post_ids"]?.let { postIds ->
        repository.database?.postDao()?.deleteByIds(postIds, level = 0)
    }

    return result
}
