package com.mireren.mphoto;

import android.os.Environment;

/**
 * Class to set constants values used through app
 */
public class AppConstants {

	public static final String APP_DIR = Environment
			.getExternalStorageDirectory() + "/StickerCamera";

	public static final String APP_IMAGE = APP_DIR + "/image";

}
