/*
 * Builds the gallery's album list from the MediaStore image table, newest first by DATE_TAKEN. One
 * pass over the cursor fills a catch-all album with bucket id 0, which is always at index 0. The
 * same pass adds one album per bucket id, in the order the buckets are first seen. Each Picture
 * object is shared by the catch-all album and its bucket album. Any query or read failure is
 * swallowed, and the albums built so far are returned.
 */
package common.camera.gallery;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import common.camera.model.Album;
import common.camera.model.Picture;
import common.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class AlbumLoader {
	
	/**
	 * Columns requested from the image table; their indexes are later looked up by column name, so
	 * their order here does not matter.
	 */
	public final static String[] projection = {
		MediaStore.Images.Media._ID, 
		MediaStore.Images.Media.BUCKET_ID,
		MediaStore.Images.Media.BUCKET_DISPLAY_NAME,		
		MediaStore.Images.Media.DATA,
		MediaStore.Images.Media.DATE_TAKEN,
		MediaStore.Images.Media.ORIENTATION,
		MediaStore.Images.ImageColumns.DATA
	};
	
	
	public static ArrayList<Album> loadAlbums(Context context) {
		Cursor photoCursor = null;
		ArrayList<Album> allAlbumTypes = new ArrayList<Album>();
		
		ArrayList<Album> allAlbums = new ArrayList<Album>();
		HashMap<Integer, Album> typedAlbumMap = new HashMap<Integer, Album>();
		
		Album album = new Album();		
		album.setBucketId(0);
		album.setName("所有图片");
		album.setPictures(new ArrayList<Picture>());
		allAlbums.add(0, album);
		
		try {
			// An empty selection with no arguments returns every image row. Descending DATE_TAKEN
			// order makes the first picture seen in each album its newest, and that picture
			// becomes the cover.
			photoCursor = MediaStore.Images.Media.query(context.getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, "", null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
			if (photoCursor != null) {
				int albumNameColumnId = photoCursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
				int bucketIdColumnId = photoCursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
				
				while (photoCursor.moveToNext()) {
					int albumType = photoCursor.getInt(bucketIdColumnId);					
					String albumName = photoCursor.getString(albumNameColumnId);
					
					int pathColumnId = photoCursor.getColumnIndex(MediaStore.Images.Media.DATA);
					int idColumnId = photoCursor.getColumnIndex(MediaStore.Images.Media._ID);
					int nameColumnId = photoCursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
					int id = photoCursor.getInt(idColumnId);
					
					String albumCover = photoCursor.getString(pathColumnId);
					
	                String name = photoCursor.getString(nameColumnId);
					
					
					Picture picture = new Picture();
					picture.setId(id);
					picture.setPath(albumCover);
					picture.setName(name);
					
					// Rows with an empty path are dropped before reaching any album, so they are
					// never covers and are not counted.
					if(StringUtil.isEmpty((CharSequence) picture.getPath())){
						continue;
					}
					
					if(album.getCover() == null){
						album.setCover(picture);
					}
					
					album.getPictures().add(picture);
					
					// Example: rows with bucket ids 5, 7, 5 give [catch-all with 3, bucket 5 with
					// 2, bucket 7 with 1].
					Album tAlbum = typedAlbumMap.get(albumType);
					if (tAlbum == null) {
						tAlbum = new Album();
						tAlbum.setPictures(new ArrayList<Picture>());
						tAlbum.setBucketId(albumType);
						tAlbum.setName(albumName);
						tAlbum.setCover(picture);
						typedAlbumMap.put(albumType, tAlbum);
						allAlbums.add(tAlbum);
					}
					tAlbum.getPictures().add(picture);
				}
			}
		}
		catch (Exception e) {
			// Ignored: the albums collected so far are returned.
		}
		finally {
			if (photoCursor != null) {
				photoCursor.close();
			}
		}
		allAlbumTypes.addAll(allAlbums);
		return allAlbumTypes;
	}
}
