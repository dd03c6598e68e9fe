/*
 * Runs reads and writes on the VideoModel table through AsyncTask subclasses that drive
 * VideoDaoImpl's adapters and raw Room queries off the main thread. The public methods start a
 * task and then block on get(), so callers receive the result synchronously while the database
 * work itself happens on the task's background thread. Every task reads the static database field,
 * which the constructor sets, so a VideoRepository must be built before any task runs. The three
 * query tasks use the same row-to-VideoModel mapping and differ only in their WHERE clause.
 */
package app.video.db;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import app.video.DatabaseHolder;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import world.media.unlimited.mp3.audio.merger.AudioService.AppDatabase;
import world.media.unlimited.mp3.audio.merger.utility.MediaUtils;

public class VideoRepository {

    /**
     * Static and overwritten by each constructor call, so all instances and the static
     * DeleteVideoTask share the most recently assigned database.
     */
    public static AppDatabase database;

    public VideoRepository(Context context) {
        database = DatabaseHolder.getInstance(context).database;
    }

    /**
     * Returns true once the insert transaction commits, and false if the task threw or the wait
     * was interrupted. A row skipped by INSERT OR IGNORE still yields true.
     */
    public boolean insertVideo(VideoModel video) {

        AsyncTask task = new InsertVideoTask(this, video);

        try {
            // get() blocks the calling thread until doInBackground finishes, then the Boolean
            // result is unboxed.
            return (boolean) task.execute(new Void[0]).get();
        }
        catch (ExecutionException e ) {
            e.printStackTrace();
            return  false;
        }
        catch (InterruptedException e ) {
            e.printStackTrace();
            return  false;
        }

    }

    /**
     * Returns the rows whose isVideoDelete is 0, or an empty list when there are none. It returns
     * null only when the task fails or the wait is interrupted.
     */
    public List < VideoModel > getUndeletedVideos() {

        AsyncTask task = new VideoRepository.QueryUndeletedVideosTask();

        List result = null;

        try {
            result = (List) task.execute(new Void[0]).get();
            // Prints the whole list through each VideoModel's toString.
            System.out.println("======listlist : "+result);
            return result;
        }
        catch (ExecutionException e ) {
            e.printStackTrace();
        }
        catch (InterruptedException e ) {
            e.printStackTrace();
        }

        return null;

    }

    /**
     * Uses the same blocking pattern as getUndeletedVideos but with no filter, so every row is
     * returned. Null again marks a failed or interrupted wait.
     */
    public List < VideoModel > getAllVideos() {

        AsyncTask task = new VideoRepository.QueryAllVideosTask();

        List result = null;

        try {
            result = (List) task.execute(new Void[0]).get();
            System.out.println("======listlist : "+result);
            return result;
        }
        catch (ExecutionException e ) {
            e.printStackTrace();
        }
        catch (InterruptedException e ) {
            e.printStackTrace();
        }

        return null;

    }


    /**
     * Static, so it can run without a repository instance, but it still needs the static database
     * set by an earlier constructor call. Pass the outputPath to delete as the first argument.
     */
    public static class DeleteVideoTask extends AsyncTask <String, Integer, Void> {

        public DeleteVideoTask() {
        }

        @Override
        public Void doInBackground(String... voids) {

            VideoDaoImpl videoDao = (VideoDaoImpl) database.videoDao();
            // Only voids[0] is read, so extra arguments are ignored, and an empty call throws
            // ArrayIndexOutOfBoundsException.
            String videoPath = voids[0];
            // Room throws here if this runs on the main thread, unless main-thread queries were
            // allowed on the database, which is why the delete lives in doInBackground.
            videoDao.database.assertNotMainThread();
            SupportSQLiteStatement statement = videoDao.deleteAdapter.acquire();
            // A null path binds NULL, and since outputPath = NULL is never true in SQL, nothing is
            // deleted.
            if (videoPath == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, videoPath);
            }
            videoDao.database.beginTransaction();
            // endTransaction() and releasing the statement sit in finally, so they run even if
            // executeUpdateDelete() throws. setTransactionSuccessful() runs only after it succeeds.
            try {
                statement.executeUpdateDelete();
                videoDao.database.setTransactionSuccessful();
            } finally {
                videoDao.database.endTransaction();
                // The shared statement goes back to the DAO so the next acquire() can reuse it.
                videoDao.deleteAdapter.release(statement);
            }

            return null;

        }
    }

    /**
     * Inner class holding one VideoModel. insertVideo creates and executes one per call, and each
     * AsyncTask instance can execute only once.
     */
    public class InsertVideoTask extends AsyncTask < Void, Integer, Boolean > {

        private final VideoModel video;

        public InsertVideoTask(VideoRepository repositoryAccess, VideoModel video) {
            this.video = video;
        }


        @Override
        public Boolean doInBackground(Void... params) {

            // The cast relies on videoDao() returning a VideoDaoImpl; any other VideoDao
            // implementation would fail with ClassCastException.
            VideoDaoImpl videoDao = (VideoDaoImpl) database.videoDao();
            videoDao.database.assertNotMainThread();
            // Same bracket as the delete: setTransactionSuccessful() runs only after a successful
            // insert, and endTransaction() always runs. An exception thrown here reaches
            // insertVideo as an ExecutionException.
            videoDao.database.beginTransaction();
            try {
                // insert() acquires the adapter's statement, binds the model through bind(),
                // executes it and releases the statement.
                videoDao.__insertionAdapterOfVideoModel.insert(video);
                videoDao.database.setTransactionSuccessful();
            } finally {
                videoDao.database.endTransaction();
            }

            // Reached only after the commit, so this task never returns false; failures surface as
            // exceptions instead.
            return true;
        }

        @Override
        public void onPostExecute(Boolean success) {
            // Does nothing beyond the base class. insertVideo takes the result from get(), not
            // from here.
            super.onPostExecute(success);
        }
    }

    /**
     * Lists rows by their isVideoCreate flag. The caller must pass exactly one non-null Boolean,
     * for example true to get the rows stored with 1.
     */
    public class QueryCreatedVideosTask extends AsyncTask < Boolean, Integer, List < VideoModel > > {

        public QueryCreatedVideosTask() {
        }


        @Override
        public List < VideoModel > doInBackground(Boolean... params) {

            VideoDaoImpl videoDao = (VideoDaoImpl) database.videoDao();
            // true becomes 1 and false becomes 0, matching how bind() wrote the flag. A null
            // Boolean fails when unboxed.
            int isVideoCreate = params[0] ? 1 : 0;
            // The second argument is the number of ? placeholders, here one. release() in finally
            // returns the query object for reuse.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM VideoModel WHERE isVideoCreate = ? ", 1);
            query.bindLong(1, isVideoCreate);
            videoDao.database.assertNotMainThread();
            // The false and null arguments request no cursor copy and no cancellation signal.
            Cursor cursor = DBUtil.query(videoDao.database, query, false, null);
            ArrayList < VideoModel > videos;
            try {
                int idIndex = d.i.b.f_2.A(cursor, "id");
                int outputPathIndex = d.i.b.f_2.A(cursor, "outputPath");
                int cmdArrayIndex = d.i.b.f_2.A(cursor, "cmdArray");
                int inputPathIndex = d.i.b.f_2.A(cursor, "inputPath");
                int durationIndex = d.i.b.f_2.A(cursor, "duration");
                int imagePathIndex = d.i.b.f_2.A(cursor, "imagePath");
                int notificationTitleIndex = d.i.b.f_2.A(cursor, "notificationTitle");
                int isVideoCreateIndex = d.i.b.f_2.A(cursor, "isVideoCreate");
                int isVideoDeleteIndex = d.i.b.f_2.A(cursor, "isVideoDelete");
                int notificationIdIndex = d.i.b.f_2.A(cursor, "notificationId");
                // Sized to the row count, so a query with no matches returns an empty list rather
                // than null.
                videos = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    VideoModel video = new VideoModel();
                    // The columns read here are the same set the insert writes, so adding a column
                    // needs a change in createQuery, in bind() and in all three query tasks.
                    video.id = cursor.getInt(idIndex);
                    video.outputPath = cursor.getString(outputPathIndex);
                    // The stored JSON text is handed to MediaUtils.commandFromJson, and its result
                    // becomes cmdArray.
                    video.cmdArray = MediaUtils.commandFromJson(cursor.getString(cmdArrayIndex));
                    video.inputPath = cursor.getString(inputPathIndex);
                    video.duration = cursor.getString(durationIndex);
                    video.imagePath = cursor.getString(imagePathIndex);
                    video.notificationTitle = cursor.getString(notificationTitleIndex);
                    // Any non-zero stored value reads as true, so the 1 or 0 written by bind()
                    // round-trips.
                    video.isVideoCreate = cursor.getInt(isVideoCreateIndex) != 0;
                    video.isVideoDelete = cursor.getInt(isVideoDeleteIndex) != 0;
                    video.notificationId = cursor.getInt(notificationIdIndex);
                    videos.add(video);
                }
            } finally {
                // In finally, so the cursor is closed and release() runs even when mapping a row
                // throws.
                cursor.close();
                query.release();
            }

            // videos is always assigned when this line is reached, since an exception inside try
            // leaves through finally without getting here.
            return videos;

        }
    }

    /**
     * Lists the rows not marked deleted. It takes no arguments and binds the flag itself.
     */
    public class QueryUndeletedVideosTask extends AsyncTask < Void, Integer, List < VideoModel > > {

        public QueryUndeletedVideosTask() {
        }


        @Override
        public List < VideoModel > doInBackground(Void... voids) {

            VideoDaoImpl videoDao = (VideoDaoImpl) database.videoDao();
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM VideoModel WHERE isVideoDelete = ? ", 1);
            // 0 is how bind() stores isVideoDelete = false, so only rows never flagged as deleted
            // match.
            query.bindLong(1, 0);
            videoDao.database.assertNotMainThread();
            Cursor cursor = DBUtil.query(videoDao.database, query, false, null);
            ArrayList < VideoModel > videos;
            try {
                int idIndex = d.i.b.f_2.A(cursor, "id");
                int outputPathIndex = d.i.b.f_2.A(cursor, "outputPath");
                int cmdArrayIndex = d.i.b.f_2.A(cursor, "cmdArray");
                int inputPathIndex = d.i.b.f_2.A(cursor, "inputPath");
                int durationIndex = d.i.b.f_2.A(cursor, "duration");
                int imagePathIndex = d.i.b.f_2.A(cursor, "imagePath");
                int notificationTitleIndex = d.i.b.f_2.A(cursor, "notificationTitle");
                int isVideoCreateIndex = d.i.b.f_2.A(cursor, "isVideoCreate");
                int isVideoDeleteIndex = d.i.b.f_2.A(cursor, "isVideoDelete");
                int notificationIdIndex = d.i.b.f_2.A(cursor, "notificationId");
                // An empty table or no match gives an empty list, which getUndeletedVideos passes
                // through unchanged.
                videos = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    VideoModel video = new VideoModel();
                    video.id = cursor.getInt(idIndex);
                    video.outputPath = cursor.getString(outputPathIndex);
                    video.cmdArray = MediaUtils.commandFromJson(cursor.getString(cmdArrayIndex));
                    video.inputPath = cursor.getString(inputPathIndex);
                    video.duration = cursor.getString(durationIndex);
                    video.imagePath = cursor.getString(imagePathIndex);
                    video.notificationTitle = cursor.getString(notificationTitleIndex);
                    video.isVideoCreate = cursor.getInt(isVideoCreateIndex) != 0;
                    video.isVideoDelete = cursor.getInt(isVideoDeleteIndex) != 0;
                    video.notificationId = cursor.getInt(notificationIdIndex);
                    videos.add(video);
                }
            } finally {
                cursor.close();
                query.release();
            }

            return videos;

        }
    }

    /**
     * Unfiltered read of the whole table, used by getAllVideos. Row order is whatever SQLite
     * returns, since the query has no ORDER BY.
     */
    public class QueryAllVideosTask extends AsyncTask < Void, Integer, List < VideoModel > > {

        public QueryAllVideosTask() {
        }


        @Override
        public List < VideoModel > doInBackground(Void... voids) {

            VideoDaoImpl videoDao = (VideoDaoImpl) database.videoDao();
            // Takes zero arguments because the SQL has no placeholders, so nothing is bound before
            // the query runs.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM VideoModel", 0);
            videoDao.database.assertNotMainThread();
            Cursor cursor = DBUtil.query(videoDao.database, query, false, null);
            ArrayList < VideoModel > videos;
            try {
                int idIndex = d.i.b.f_2.A(cursor, "id");
                int outputPathIndex = d.i.b.f_2.A(cursor, "outputPath");
                int cmdArrayIndex = d.i.b.f_2.A(cursor, "cmdArray");
                int inputPathIndex = d.i.b.f_2.A(cursor, "inputPath");
                int durationIndex = d.i.b.f_2.A(cursor, "duration");
                int imagePathIndex = d.i.b.f_2.A(cursor, "imagePath");
                int notificationTitleIndex = d.i.b.f_2.A(cursor, "notificationTitle");
                int isVideoCreateIndex = d.i.b.f_2.A(cursor, "isVideoCreate");
                int isVideoDeleteIndex = d.i.b.f_2.A(cursor, "isVideoDelete");
                int notificationIdIndex = d.i.b.f_2.A(cursor, "notificationId");
                videos = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    VideoModel video = new VideoModel();
                    video.id = cursor.getInt(idIndex);
                    video.outputPath = cursor.getString(outputPathIndex);
                    video.cmdArray = MediaUtils.commandFromJson(cursor.getString(cmdArrayIndex));
                    video.inputPath = cursor.getString(inputPathIndex);
                    video.duration = cursor.getString(durationIndex);
                    video.imagePath = cursor.getString(imagePathIndex);
                    video.notificationTitle = cursor.getString(notificationTitleIndex);
                    video.isVideoCreate = cursor.getInt(isVideoCreateIndex) != 0;
                    video.isVideoDelete = cursor.getInt(isVideoDeleteIndex) != 0;
                    video.notificationId = cursor.getInt(notificationIdIndex);
                    videos.add(video);
                }
            } finally {
                cursor.close();
                query.release();
            }

            // Every stored row comes back, whether deleted or not and whether created or not.
            return videos;

        }
    }
}
