package database

import android.content.Context
import androidx.room.Room
import com.rendanix.training.moduledatabase.AppDatabase as ModuleDatabase

/**
 * Holds the app's Room database, stored under the name given at start-up and built on first use.
 */
class AppDatabase private constructor(context: Context, name: String) {
    private val room by lazy {
        Room.databaseBuilder(context, ModuleDatabase::class.java, name).build()
    }

    fun database(): ModuleDatabase = room

    companion object {
        private lateinit var instance: AppDatabase

        fun init(context: Context, name: String) {
            instance = AppDatabase(context.applicationContext, name)
        }

        @JvmStatic
        fun getInstance(): AppDatabase = instance
    }
}
