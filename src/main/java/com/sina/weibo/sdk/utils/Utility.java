/*
 * Groups unrelated static helpers that keep no state of their own. The URL parsers share
 * parseQuery, which splits on '&' and decodes each key and value as UTF-8 into a Bundle. The other
 * helpers make a random hex id and hash the first signature of an installed package. They also
 * keep a single stored value through AidTask, test the configuration locale, and build a device
 * string from Build fields.
 */
package com.sina.weibo.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Locale;
import java.util.UUID;

/**
 * Static helpers for URL parameters, a random id, a package signature hash, a stored value, the
 * locale check and a device string.
 */
public class Utility {

	/**
	 * 解析URL的参数字符部分为参数对象
	 * @param url URL字符串
	 * @return Bundle 对象
	 */
	public static Bundle parseUrl(String url) {
		Bundle bundle;
		try {
			URL u = new URL(url);
			// Query pairs go in first and fragment pairs after, so a key in both keeps the
			// fragment's value.
			bundle = parseQuery(u.getQuery());
			bundle.putAll(parseQuery(u.getRef()));
		} catch (MalformedURLException e) {
			// A malformed URL gives an empty Bundle, never null.
			bundle = new Bundle();
		}

        return bundle;
	}
	
	/**
	 * 解析URL的查询参数部分成参数对象
	 * @param url URL字符串
	 * @return Bundle 对象
	 */
	public static Bundle parseUri(String url) {
		Bundle bundle;
		try {
			URI u = new URI(url);
			// Only the query is parsed; any exception gives an empty Bundle.
			bundle = parseQuery(u.getQuery());
		} catch (Exception e) {
			bundle = new Bundle();
		}
		
		return bundle;
	}
	
	/**
	 * 解析参数字符串为参数对象
	 * @param query URL参数字符串
	 * @return Bundle 对象
	 */
    public static Bundle parseQuery(String query) {
		Bundle bundle = new Bundle();

		// A null query gives an empty Bundle. A key repeated in the string keeps its last value.
		if (null != query) {
			// Example: a=1&b=x%20y&k=1=2 gives a = 1, b = x y and k = 1=2.
			String[] array = query.split("&");

            for (String parameter : array) {
                // Split at the first '=' only; a parameter without a value gets "".
                String[] v = parameter.split("=", 2);
                try {
                    // UTF-8 is always supported, so the catch never skips a pair in practice; it
                    // only prints a trace.
                    bundle.putString(URLDecoder.decode(v[0], "UTF-8"), URLDecoder.decode(v.length > 1 ? v[1] : "", "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
		}
		
		return bundle;
	}

	
	/**
	 * 生成一个随机的UUID参数
	 */
	public static String generateGuid() {
		// The 36-character UUID loses its four hyphens, leaving 32 hex characters.
		return UUID.randomUUID().toString().replace("-", "");
	}
	
    /**
     * 从pm中获取签名的哈希
     * @param context 上下文
     * @param packageName 包名称
     * @return 对应包名称的签名哈希
     */
    public static String getSignatureHash(Context context, String packageName) {
    	PackageManager pm = context.getPackageManager();
        PackageInfo pInfo;
		try {
			// GET_SIGNATURES makes the package manager fill pInfo.signatures, the array read
			// below.
			pInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
        // Only the first non-null signature is hashed. An unknown package returns null.
        for (int i = 0; i < pInfo.signatures.length; i++) {
			byte[] signature = pInfo.signatures[i].toByteArray();
			
			if (signature != null) {
				return MD5.hexdigest(signature);
			}
		}
        
        return null;
    }
    
    /**
     * 根据传入的参数尝试获取本地存的值或者将传入的值进行存储
     * @param context 上下文
     * @param value 要存储的值
     * @return 之前的值或者为空
     */
    public static String loadOrStoreAid(Context context, String value) {
    	AidTask aidTask = AidTask.getInstance(context);
    	
    	String keyOfSdkInfo = aidTask.loadAidFromCache();
    	
    	// The value is stored only when nothing is stored yet. That first call returns "", and
    	// later calls return the stored value and ignore the argument.
    	if (TextUtils.isEmpty(keyOfSdkInfo)) {
    		keyOfSdkInfo = "";
    		aidTask.storeAid(value);
    	}
    	
    	return keyOfSdkInfo;
    }
    
	/**
	 * 判断当前语言环境是否为中文，获取失败时视为中文
	 */
	public static boolean isChineseLocale(Context context) {
        // Starting at true means any exception while reading the configuration counts as Chinese.
        // Only a locale that matches none of the four constants changes the result. Example: en_US
        // gives false and zh_CN gives true.
        boolean ret = true;
        try {
            Locale locale = context.getResources().getConfiguration().locale;
            // The match is exact, so a locale such as zh_HK matches none of these and gives false.
            if (!Locale.CHINA.equals(locale) && !Locale.CHINESE.equals(locale)
                    && !Locale.SIMPLIFIED_CHINESE.equals(locale) && !Locale.TAIWAN.equals(locale))
                ret = false;
        } catch (Exception e) {
        }
        return ret;
	}

	/**
	 * 拼接设备及SDK信息
	 */
	public static String buildDeviceInfo(Context context) {
	    // Produces MANUFACTURER-MODEL_RELEASE_weibosdk_0030105000_android.
	    StringBuilder builder = new StringBuilder();
	    // Example: manufacturer Acme, model X1 and release 9 give Acme-X1_9_ followed by the fixed
	    // suffix.
	    builder.append(android.os.Build.MANUFACTURER);
	    builder.append("-");
	    builder.append(android.os.Build.MODEL);
	    builder.append("_");

	    builder.append(android.os.Build.VERSION.RELEASE);
	    builder.append("_");
	    builder.append("weibosdk");
	    builder.append("_");
	    builder.append("0030105000");
	    builder.append("_android");
	    return builder.toString();
	}
}
