/*
 * Manages the app's files under a "pregn" root, placed on external storage when it is mounted and
 * in an internal directory otherwise. It copies bundled assets out, clears directory contents
 * recursively, checks existence, derives file names from paths, and loads or saves JPEG bitmaps in
 * the FetalImage subfolder. The root is chosen afresh on each getRootDir call, except for
 * photoPath, which is fixed when the class initializes. Constructing an instance replaces the
 * shared internal root with that context's cache directory for all later calls.
 */
package com.mivaro.fetal_music.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import com.mivaro.fetal_music.app.BaseApplication;
import com.mivaro.fetal_music.manager.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileStorage {
  //定义缓存文件夹地址
  private static String sdRootDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "pregn";
  private static String cacheRootDir = BaseApplication.getInstance().getFilesDir().getAbsolutePath() + File.separator + "pregn";

  public FileStorage(Context context) {
		// Writes the static field, so every later getRootDir call without mounted external
		// storage, e.g. from getMusicDir, uses cacheDir/pregn.
		cacheRootDir = context.getCacheDir().getPath() + File.separator + "pregn";
  }
  
  public static String getImageDir() {
		// Resolved per call, so the image folder can move between the external and internal roots
		// as the storage state changes.
		return getRootDir() + "/FetalImage";
  }

  /**
   * 图片目录下photo.jpg的路径
   */
  public final static String photoPath= getImageDir()+ "/photo.jpg";
	/**
	 * 复制assets中的文件
	 * @param context
	 * @param newPath
	 * @param filename
	 */
	public static void copyAsset(Context context,String newPath,String filename) throws IOException {
		if(TextUtils.isEmpty(newPath)||TextUtils.isEmpty(filename))
			return;
		byte[] buffer = new byte[1024];  
		
		File file=new File(newPath);
		// Creates the whole target directory chain; the asset is written to newPath/filename,
		// replacing any existing file of that name.
		if(file !=null && !file.exists()){
			file.mkdirs();
		}
		
		InputStream  input = context.getAssets().open(filename); 
		OutputStream output = null;
		try {
			String path = file.getAbsolutePath() + "/" + filename;
			output = new FileOutputStream(path); 
			int len = 0;
			// read returns -1 at end of stream, ending the loop; 1 KB chunks keep memory use fixed
			// for any asset size.
			while((len = input.read(buffer)) > 0){
				output.write(buffer, 0, len);
			}
				
			output.flush();
		} finally {
			// Both streams are closed also when opening the target or copying fails.
			if (output != null)
				output.close();  
			input.close();  
		}
	}
	//删除文件夹里面的文件和子文件夹
	public static void deleteFiles(String filePath,boolean deleteThis) {  
			File file = new File(filePath);  
	         
	        if (file.exists()) {   
	        	// The directory at filePath itself is not removed here; only its children are, and
	        	// a nested directory is deleted after its own contents are cleared.
	        	if (file.isDirectory()) {//处理目录
	        		File files[] = file.listFiles();  
		            if(files!=null && files.length != 0){
		                for (int i = 0; i < files.length; i++) {  
		                	 // Subdirectories are emptied recursively with deleteThis true and
		                	 // then removed, so their files go regardless of the caller's flag.
		                	 if (files[i].isDirectory()) {
		                		 deleteFiles(files[i].getAbsolutePath(),true);
		                		 files[i].delete();
		                     }else if (deleteThis) { 
		                		 // Plain files directly inside filePath are removed only when
		                		 // deleteThis is true; with false, dir/a.txt stays while dir/sub
		                		 // and everything in it goes.
		                		 files[i].delete();
		                     } 
		                }  
		            }
	        	}else{//处理文件
	        		// A path naming a plain file is deleted whatever deleteThis says.
	        		file.delete();
	        	}
	        } 
	}

	//查询文件
	public static boolean fileExists(String filePath){
        File file = new File(filePath);
        if (file != null && file.exists()) 
        	return true;
        else
        	return false;
	}
	public static String getMusicDir() {
		return getRootDir()+ "/FetalMusic";
	}
	
	private static String getRootDir(){
		String path = null;
		// Checked on every call: only the mounted state selects sdRootDir; removed, read-only or
		// shared storage falls back to cacheRootDir.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED))
		{
			path = sdRootDir; 
		}
		else{
			path = cacheRootDir;
		}
		return path;
	}
	
	public static String getFileName(String path){
		// Text after the last separator, e.g. "/a/b/c.jpg" gives "c.jpg"; with no separator
		// lastIndexOf gives -1 and the whole path returns; null or empty gives "".
		return TextUtils.isEmpty(path)?"":path.substring(path.lastIndexOf(File.separator)+1);
	}

	public static String getMp3Name(String path) {
		// Cuts from after the last separator through the last "mp3", e.g. "/m/song.mp3?x=1" gives
		// "song.mp3".
		return TextUtils.isEmpty(path)?"":path.substring(
				path.lastIndexOf(File.separator)+1,
				path.lastIndexOf("mp3")+3);
	}
	/**
	 * 从图片目录读取图片
	 * @param fileName
	 * @param inSample
	 * @return
	 */
    public Bitmap loadBitmap(String fileName, int inSample) {
		// Returns null when the file is missing or decoding runs out of memory; options come from
		// ImageLoader.createDecodeOptions for the given sample size.
		Bitmap bMap = null;
		FileInputStream fIn = null; 
        
		try {
			fIn = new FileInputStream(getImageDir() + File.separator + fileName);
			BitmapFactory.Options opt = ImageLoader.createDecodeOptions(inSample);
			bMap = BitmapFactory.decodeStream(fIn,null,opt);

		}catch (FileNotFoundException e) {
			e.printStackTrace();
		}catch(OutOfMemoryError e){
			e.printStackTrace();
		}finally{
			// Closing in finally releases the stream on every path, including a failed decode.
			if(fIn!=null){
				try {
					fIn.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
        return bMap;         
    }  
    
    //将Bitmap写入图片目录下的一个文件中,并自动覆盖已有文件   
    public void saveBitmap(String filename,Bitmap bitmap) throws IOException {   
        
    	// A null bitmap writes nothing and creates no directory.
    	if (bitmap != null) {                   
    		String strDirPath = getImageDir();
    		File dir = new File(strDirPath);
	        if(!dir.exists()){
	    	    dir.mkdirs();
	        }
    		 File file = new File(strDirPath + File.separator + filename); 
    		 file.createNewFile(); 
             FileOutputStream out = new FileOutputStream(file);   
             // FileOutputStream truncates an existing file, so an older image of the same name is
             // replaced; quality 100 keeps the most JPEG detail.
             bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);   
             out.flush();   
             out.close();  
    	}                   
    }   
    public long getFileSize(String filename){
    	File file = new File(getImageDir() + File.separator + filename); 
		 // File.length gives 0 for a missing file, so 0 does not tell a missing file from an empty
		 // one.
		 return file.length();
    }

}
