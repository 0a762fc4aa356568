package common.camera.service;

import android.app.IntentService;
import android.content.Intent;

import common.camera.gallery.AlbumLoader;
import common.camera.model.Album;
import common.camera.model.Picture;

import java.util.ArrayList;

/**
 * Reads the device's albums off the main thread and broadcasts them (action
 * "PictureResolverService"): RESULT_LISTVIEW holds the albums, RESULT_GRIDVIEW the pictures of the
 * combined album (all pictures, newest first).
 */
public class PictureResolverService extends IntentService {

    public PictureResolverService() {
        super("PictureResolverService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ArrayList<Album> albums = AlbumLoader.loadAlbums(this);
        ArrayList<Picture> allPictures = new ArrayList<>(albums.get(0).getPictures());
        Intent result = new Intent("PictureResolverService");
        result.addCategory(Intent.CATEGORY_DEFAULT);
        result.setPackage(getPackageName());
        result.putExtra("RESULT_GRIDVIEW", allPictures);
        result.putExtra("RESULT_LISTVIEW", albums);
        sendBroadcast(result);
    }
}
