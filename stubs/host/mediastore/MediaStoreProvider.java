// Host stand-in for tests only: a small media store (authority "media") over an in-memory SQLite
// table, as a phone at the app's target SDK 22 has it. Robolectric's own media store follows
// Android 11's rules (no _data in an insert, a delete that matches no row throws). Tests register
// it with Robolectric.setupContentProvider before Set Ringtone.
package mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class MediaStoreProvider extends ContentProvider {
	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE media (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, title TEXT,"
				+ " mime_type TEXT, artist TEXT, is_ringtone INTEGER, is_notification INTEGER,"
				+ " is_alarm INTEGER, is_music INTEGER)");
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// The uri is ignored and every call goes to one table, whereas the real media store routes
		// audio, image and video URIs to separate collections.
		return ContentUris.withAppendedId(uri, db.insert("media", null, values));
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return db.delete("media", selection, selectionArgs);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		return db.query("media", projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public String getType(Uri uri) {
		try (Cursor row = db.query("media", new String[] {"mime_type"}, "_id = ?",
				new String[] {String.valueOf(ContentUris.parseId(uri))}, null, null, null)) {
			return row.moveToFirst() ? row.getString(0) : null;
		}
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return db.update("media", values, selection, selectionArgs);
	}
}
