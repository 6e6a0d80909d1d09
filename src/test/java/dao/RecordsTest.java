/*
 * Exercises the Room database behind the app's AppDatabase wrapper. It checks that an insert
 * replaces the row with the same key, that query arguments are bound and not spliced into SQL, and
 * how opening treats a database file that already exists. Room runs only off the main thread here,
 * through offMain, so a failure arrives wrapped in an ExecutionException.
 */
package dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;

import com.rendanix.training.moduledatabase.AppDatabase;

import entity.BestLineTimeEntity;
import entity.PassLineLevelEntity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import support.AppTest;

/** The records: Room through AppDatabase_Impl and the DAOs. */
public class RecordsTest extends AppTest {

    @Test
    public void insertsReplaceTheRowOfTheirKeyAndQueriesBindTheirValues() throws Exception {
        // The wrapper in package database hands out the Room class of the same simple name, hence
        // the full name here.
        AppDatabase db = database.AppDatabase.getInstance().database();
        offMain(() -> {
            // 5x51 is inserted twice, with 9 and then 7, and the later insert replaces the earlier
            // one, leaving 7. The key containing a quote must come back unchanged.
            for (BestLineTimeEntity e : Arrays.asList(new BestLineTimeEntity("5x51", 9), new BestLineTimeEntity("5x51", 7),
                    new BestLineTimeEntity("5x5'1", 3))) db.getBestRecordDao().insert(e);
            for (PassLineLevelEntity e : Arrays.asList(new PassLineLevelEntity("5x5", 1), new PassLineLevelEntity("5x5", 2),
                    new PassLineLevelEntity("6x6", 4))) db.getPassLevelDao().insert(e);
            assertEquals(Arrays.asList(new BestLineTimeEntity("5x51", 7)), db.getBestRecordDao().queryByGameId("5x51"));
            assertEquals(Arrays.asList(new BestLineTimeEntity("5x5'1", 3)), db.getBestRecordDao().queryByGameId("5x5'1"));
            // Spliced into the query text, this argument would match every row. Bound as a value,
            // it matches no game id, so the size is 0.
            assertEquals(0, db.getBestRecordDao().queryByGameId("x' OR '1'='1").size());
            // Compared as sets because the order of getAll's rows is not fixed here; 5x5 keeps
            // only its last stage, 2.
            assertEquals(new HashSet<>(Arrays.asList(new PassLineLevelEntity("5x5", 2), new PassLineLevelEntity("6x6", 4))),
                    new HashSet<>(db.getPassLevelDao().getAll()));
            return null;
        });
    }

    /**
     * Room opens the file at the first query, which runs inside the executor, so a file Room
     * rejects fails there. The database is closed whether the read succeeds or fails.
     */
    private static List<PassLineLevelEntity> open(String name) throws Exception {
        AppDatabase db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, name).build();
        try {
            return offMain(() -> db.getPassLevelDao().getAll());
        } finally {
            db.close();
        }
    }

    @Test
    public void anExistingFileIsTakenOnlyWithTheTablesItsSchemaNames() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        open("kept");
        SQLiteDatabase file = app.openOrCreateDatabase("kept", 0, null);
        // With Room's master table gone and the version at 0, the file no longer looks like one
        // Room made; the test shows its tables and row are still taken.
        file.execSQL("DROP TABLE room_master_table");
        file.execSQL("INSERT INTO PassLineLevel VALUES ('7x7', 5)");
        file.setVersion(0);
        file.close();
        assertEquals(Arrays.asList(new PassLineLevelEntity("7x7", 5)), open("kept"));

        file = app.openOrCreateDatabase("other", 0, null);
        // This PassLineLevel table has another shape, so opening must fail with the table named in
        // the message.
        file.execSQL("CREATE TABLE PassLineLevel (gameType TEXT, passStageId TEXT)");
        file.close();
        try {
            open("other");
            throw new AssertionError("opened");
        } catch (java.util.concurrent.ExecutionException e) {
            assertTrue(e.getCause().getMessage(), e.getCause().getMessage().contains("PassLineLevel"));
        }
    }
}
