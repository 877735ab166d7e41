/*
 * Streams an OkHttp response body into a temporary file supplied by DownloadCache.tempFileFor,
 * then renames it to the target file and calls the listener's onSuccess. The target path is filled
 * only once the body has been read to its end. Any exception while copying is printed and reported
 * through onFailure, and a transport failure only calls onFailure. The listener may be null.
 */
package unnamed;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

class FileDownloadCallback implements Callback {
	final DownloadCache cache;
	final DownloadCallback listener;
	final File file;
	
	FileDownloadCallback(DownloadCache cache, DownloadCallback listener, File file) {
		this.cache = cache;
		this.listener = listener;
		this.file = file;
	}
	
	@Override
	public void onFailure(Request request, IOException ex) {
		if (listener != null) listener.onFailure();
	}

	@Override
	public void onResponse(Response response) throws IOException {
		InputStream ins = null;
		BufferedInputStream bis = null;
		File temp = cache.tempFileFor(file);
		FileOutputStream fops = null;
		BufferedOutputStream bos = null; 
		
		try {
			ins = response.body().byteStream(); 
			bis = new BufferedInputStream(ins);
			fops = new FileOutputStream(temp);
			bos = new BufferedOutputStream(fops);
			
			// Copies in 4096-byte chunks; read returns -1 only at the end of the body, so a short
			// final chunk is written with its real length.
			byte[] buffer = new byte[4096];
			int len = 0;
			
			while((len = bis.read(buffer)) != -1) {
				bos.write(buffer, 0, len);
			}
			
			fops.flush();
			bos.flush();

			temp.renameTo(file);

			if (listener != null) listener.onSuccess();
		}
		catch (Exception e) {
			e.printStackTrace();
			
			if (listener != null) listener.onFailure();
		}
		finally {
			if (ins != null) {
				try {
					ins.close();
				}
				catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (fops != null) {
				try {
					fops.close();
				}
				catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (bis != null) {
				try {
					bis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
