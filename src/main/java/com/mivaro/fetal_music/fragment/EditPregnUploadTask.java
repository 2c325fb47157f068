/*
 * Posts the fragment's parameters to the user-update endpoint with no stream (null, 0) and reports
 * to fragment.handler. A status of "1" sends 2003. Any other status sends 2004 with error_msg. An
 * empty reply sends 2004 with "数据为空". Unparseable JSON sends 2004 with the raw reply.
 */
package com.mivaro.fetal_music.fragment;

import android.os.Message;
import android.text.TextUtils;

import com.mivaro.fetal_music.util.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**上传怀孕天数Task*/
class EditPregnUploadTask implements Runnable {
	
	final EditPregnFragment fragment;
	
	EditPregnUploadTask(EditPregnFragment f) {
		this.fragment = f;
	}
	
	@Override
	public void run() {
		String result = null;
		try {
			// After a RuntimeException, result stays null, so the empty-result branch below also
			// sends a second 2004.
			result = HttpUtil.postWithStream(fragment.activity, fragment.buildParams(), 
					"http://music.example/music/updateUser.htm?", null, 0);
		} catch (RuntimeException e) {
			//上传失败
			Message error = Message.obtain();
			error.what = 2004;
			error.obj = e.getMessage();
			fragment.handler.sendMessage(error);
		}
		
		//上传结果
		if (TextUtils.isEmpty(result)) {
			Message error = Message.obtain();
			error.what = 2004;
			error.obj = "数据为空";
			fragment.handler.sendMessage(error);
		} else {
			try {
				JSONObject json = new JSONObject(result);
				// A missing status or error_msg key throws JSONException and is reported with the
				// raw reply.
				if (json.getString("status").equals("1")) {
					//成功
					Message suc = Message.obtain();
					suc.what = 2003;
					fragment.handler.sendMessage(suc);
				} else {
					Message error = Message.obtain();
					error.what = 2004;
					error.obj = json.getString("error_msg");
					fragment.handler.sendMessage(error);
				}
			} catch (JSONException e) {
				Message msg = Message.obtain();
				msg.what = 2004;
				msg.obj = result;
				fragment.handler.sendMessage(msg);
			}
		}
	}
	
}
