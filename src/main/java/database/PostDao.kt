/*
 * Caches posts in the tables AppDatabase creates. Each PostEntity is written as Gson JSON beside
 * its id, level and slug, and rows are read back by exact slug.
 */
package database

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.google.gson.Gson
import entity.PostEntity

class PostDao(private val helper: SQLiteOpenHelper) {

    private val gson = Gson()

    fun getSummariesBySlug(slug: String) = query("post_summaries", slug)

    fun getEntitiesBySlug(slug: String) = query("posts", slug)

    fun insertPost(post: PostEntity) {
        val values = ContentValues()
        values.put("id", post.id)
        values.put("level", post.level)
        values.put("slug", post.slug)
        values.put("json", gson.toJson(post))
        // CONFLICT_REPLACE makes a second insert with the same id overwrite the row.
        helper.writableDatabase.insertWithOnConflict("posts", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun deleteByIds(ids: List<String>, level: Int) {
        for (id in ids) {
            // A row is deleted only when both id and level match, so a post stored at another
            // level stays.
            helper.writableDatabase.delete("posts", "id = ? AND level = ?", arrayOf(id, level.toString()))
        }
    }

    /**
     * Makes cursor.count entries and moves the cursor once per entry, so entry n reads row n. use
     * closes the cursor even if parsing fails.
     */
    private fun query(table: String, slug: String): List<PostEntity> =
        helper.readableDatabase.rawQuery("SELECT json FROM $table WHERE slug = ?", arrayOf(slug)).use { cursor ->
            List(cursor.count) {
                cursor.moveToNext()
                gson.fromJson(cursor.getString(0), PostEntity::class.java)
            }
        }
}
