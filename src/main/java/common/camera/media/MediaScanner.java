/*
 * Asks the system media scanner to index one file or a batch of files. scanFile and scanFiles only
 * store the pending path or paths and the MIME type, then connect. Once connected, the inner
 * client reads and clears those fields and counts the queued scans, so the last completion closes
 * the connection. The pending fields are therefore shared between caller and callback and must be
 * set before connect, as both methods do.
 */
package common.camera.media;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 媒体扫描,图库刷新
 * 利用MediaScannerConnection辅助类,提供扫描和刷新公共接口
 *
 */
public class MediaScanner	
{
	private MediaScannerConnection connection = null;
	private ScanClient client = null;
	private String pendingPath = null;
	private String pendingMimeType = null;
	private String[] pendingPaths = null;
	private final AtomicInteger scansInFlight = new AtomicInteger();

	public MediaScanner(Context context) 
	{
		if (client == null) 
		{
			client = new ScanClient();
		}
		
		if (connection == null)
		{
			connection = new MediaScannerConnection(context, client);
		}
	}

	public void scanFile(String path, String mimeType) //后缀名MimeType
	{
		pendingPath = path;
		this.pendingMimeType = mimeType;
		connection.connect();
	}
	
	public void scanFiles(String[] paths, String mimeType) //后缀名MimeType
	{
		pendingPaths = paths;
		// There is one MIME type field, so the type from the most recent call is used for every
		// pending path.
		this.pendingMimeType = mimeType;
		connection.connect();
	}
	
	public void disconnect()
	{
		connection.disconnect();
	}

	public String getPendingPath()
	{
		return pendingPath;
	}

	public void setPendingPath(String pendingPath)
	{
		this.pendingPath = pendingPath;
	}

	public String getPendingMimeType()
	{
		return pendingMimeType;
	}

	public void setPendingMimeType(String pendingMimType)
	{
		this.pendingMimeType = pendingMimType;
	}
	
	public void release()
	{
		disconnect();
		client = null;
		connection = null;
	}
	
	class ScanClient implements MediaScannerConnection.MediaScannerConnectionClient 
	{
		public void onMediaScannerConnected() 
		{
			// The total is added before any scan starts, so an early completion cannot bring the
			// count to zero. One path plus three paths gives 4, and the fourth completion
			// disconnects.
			scansInFlight.addAndGet((pendingPath != null ? 1 : 0) + (pendingPaths != null ? pendingPaths.length : 0));
			if(pendingPath != null)
			{
				connection.scanFile(pendingPath, pendingMimeType);					
			}
			if(pendingPaths != null)
			{
				for(String p: pendingPaths)
				{
					connection.scanFile(p, pendingMimeType);						
				}
			}
			pendingPath = null;
			pendingMimeType = null;
			pendingPaths = null;
		}

		public void onScanCompleted(String path, Uri uri) 
		{
			// The last completed scan closes the connection.
			if (scansInFlight.decrementAndGet() <= 0)
			{
				connection.disconnect();
			}
		}	
	}
}
