/*
 * Empty interface. The repository casts the result of database.videoDao() to VideoDaoImpl to reach
 * its statements.
 */
package app.video.db;

public interface VideoDao {
}
