/*
 * Starts PictureResolverService and waits for its broadcast carrying the albums and the flat
 * picture list, then hands both to a ResultListener. The receiver handles one broadcast and then
 * unregisters itself.
 */
package common.camera.gallery;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import common.camera.model.Album;
import common.camera.model.Picture;
import common.camera.service.PictureResolverService;

import java.util.ArrayList;
import java.util.List;

/**
 * 通过相册选取图片，一般要加载大量数据。
 * 放到单独服务中获取，完成后用广播通知。
 *
 */
public class PictureResolver {	
	public interface ResultListener {
		public void onAlbumsResolved(List<Album> albums);
		public void onPicturesResolved(List<Picture> allPictures);
	}
	
	private ResultReceiver receiver;
	private ResultListener listener;

	public PictureResolver(Activity activity, ResultListener listener) {
		this.listener = listener;

		// The receiver is registered right after the service starts; it only matches broadcasts
		// with this action string and the default category.
		Intent intent = new Intent(activity, PictureResolverService.class);
		activity.startService(intent);	
		receiver = new ResultReceiver();
		IntentFilter filter = new IntentFilter("PictureResolverService");
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		activity.registerReceiver(receiver, filter);
	}


	private class ResultReceiver extends BroadcastReceiver {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			// Pictures arrive under RESULT_GRIDVIEW and albums under RESULT_LISTVIEW. Albums are
			// delivered to the listener before pictures, and with a null listener both are
			// dropped.
			ArrayList<Picture> allPictures = (ArrayList<Picture>) intent.getSerializableExtra("RESULT_GRIDVIEW");
			ArrayList<Album> albums = (ArrayList<Album>) intent.getSerializableExtra("RESULT_LISTVIEW");
            if (listener != null) {
            	listener.onAlbumsResolved(albums);
            	listener.onPicturesResolved(allPictures);
            }
			context.unregisterReceiver(receiver);			
		}
	}
	
}
