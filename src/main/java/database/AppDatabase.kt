package database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The post cache. Both tables hold a post as JSON beside the columns it is looked up by; the
 * summaries are filled by the list screens.
 */
class AppDatabase(context: Context) : SQLiteOpenHelper(context, "posts.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        for (table in listOf("posts", "post_summaries")) {
            db.execSQL("CREATE TABLE $table (id TEXT PRIMARY KEY, level INTEGER, slug TEXT, json TEXT)")
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun postDao() = PostDao(this)
}
