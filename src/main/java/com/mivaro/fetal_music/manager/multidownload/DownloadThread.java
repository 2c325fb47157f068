/*
 * Downloads one block of a file over HTTP and writes it into a shared file at the block's offset,
 * resuming after the bytes it already has. Each chunk it reads updates the owning FileDownloader's
 * per-block progress and total, and the loop ends early once the downloader is stopped. On an
 * exception the thread sets downloadedLength to -1, which FileDownloader watches so it can start a
 * replacement.
 */
package com.mivaro.fetal_music.manager.multidownload;

import com.mivaro.fetal_music.util.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 多线程下载中的单个下载线程，负责下载文件的一段
 *
 */
public class DownloadThread extends Thread
{

	private File file;
	private URL url;
	private long blockSize;
	private int downloadedLength;// 该线程已下载的字节数
	private FileDownloader downloader;
	/**
	 * Indexes start at 1; the index picks the block offset and the key in FileDownloader's
	 * progress map.
	 */
	private int threadIndex = -1;
	private boolean finished = false;

	public DownloadThread(FileDownloader downloader, URL url, File file,
			long blockSize, int downloadedLength, int threadid)
	{
		this.url = url;
		this.file = file;
		this.blockSize = blockSize;
		this.downloader = downloader;
		this.threadIndex = threadid;
		this.downloadedLength = downloadedLength;
	}

	public boolean isFinished()
	{
		return finished;
	}

	public long getDownloadedLength()
	{
		return downloadedLength;
	}

	@Override
	public void run()
	{
		if (downloadedLength < blockSize)
		{
			// 未下载完成
			HttpURLConnection http = null;
			InputStream inStream = null;
			RandomAccessFile threadfile = null;
			try
			{
				http = (HttpURLConnection) url
						.openConnection();
				http.setConnectTimeout(10 * 1000);
				http.setRequestMethod("GET");
				http.setRequestProperty(
						"Accept",
						"image/gif, image/jpeg, image/pjpeg, image/pjpeg, application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*");
				http.setRequestProperty("Accept-Language", "zh-CN");
				http.setRequestProperty("Accept-Encoding", "*");

				http.setRequestProperty("Referer", url.toString());
				http.setRequestProperty("Charset", "UTF-8");
				// For example, blockSize 4000, threadIndex 2 and downloadedLength 100 give
				// startPos 4100. The Range header asks for everything from there to the end.
				long startPos = blockSize * (threadIndex - 1) + downloadedLength;
				long endPos = blockSize * threadIndex - 1;
				http.setRequestProperty("Range", "bytes=" + startPos + "-");
				http.setRequestProperty("Connection", "Keep-Alive");
				http.connect();
				
				FileDownloader.printHeaders(http);
				inStream = http.getInputStream();
				byte[] buffer = new byte[8 * 1024];// 每次读取8KB数据
				int bytesRead = 0;
				Logger.logInfoWithTag("DownloadThread", threadIndex + " start download from position " + startPos);

				// Mode "rwd" writes each chunk's content to storage synchronously. seek places
				// this block's bytes at its own offset in the shared file.
				threadfile = new RandomAccessFile(this.file,
						"rwd");
				threadfile.seek(startPos);
				Logger.logInfoWithTag("DownloadThread", "begin  , downLength ==" + downloadedLength);
				while ((bytesRead = inStream.read(buffer)) != -1)
				{
					threadfile.write(buffer, 0, bytesRead);
					// Holds this block's cumulative count, which FileDownloader stores so a later
					// run can resume; addDownloaded adds only this chunk to the overall total.
					downloadedLength += bytesRead;
					downloader.updateThreadProgress(threadIndex, downloadedLength);
					downloader.addDownloaded(bytesRead);

					// Checked after the chunk is written and counted, so no written bytes go
					// unrecorded. A stopped thread still marks itself finished.
					if (downloader.isStopped())
					{
						break;
					}
				}
				Logger.logInfoWithTag("DownloadThread",
						",-------------downLength ==" + downloadedLength);
				threadfile.close();
				inStream.close();
				
				this.finished = true;
			}
			catch (Exception e)
			{
				// A value of -1 tells FileDownloader's wait loop to restart this block from the
				// length last saved for it.
				this.downloadedLength = -1;
			}
			finally
			{
				// A failed read also gives back the file, the stream and the connection.
				try
				{
					if (threadfile != null)
						threadfile.close();
					if (inStream != null)
						inStream.close();
				}
				catch (IOException e)
				{
				}
				if (http != null)
					http.disconnect();
			}
		}
	}
}
