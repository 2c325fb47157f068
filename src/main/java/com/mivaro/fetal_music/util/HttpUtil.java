/*
 * Performs the app's HTTP calls through Apache HttpClient and turns the responses into strings or
 * parsed objects. sendRequest adds a sig field to the caller's parameters, packs everything into a
 * RequestVo and passes it to executeRequest, which queues a RequestTask with a CallbackHandler on
 * the executor; requestRemote then dispatches on requestType to a GET, a form POST or a
 * cookie-carrying POST and runs the parser. postAndSaveCookies and postWithCookies share the
 * static cookieHeader and must run in that order, since the first stores what the second sends.
 * Each call builds a fresh client, either plain or from TrustAllSocketFactory.
 */
package com.mivaro.fetal_music.util;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.mivaro.fetal_music.R;
import com.mivaro.fetal_music.common.ResultCallback;
import com.mivaro.fetal_music.model.RequestVo;
import com.mivaro.fetal_music.parser.BaseParser;
import com.mivaro.fetal_music.service.CallbackHandler;
import com.mivaro.fetal_music.service.RequestTask;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtil {

    private static String TAG = "HttpUtil";

    // 配置HttpClient参数
    public static HttpClient createClient() {
        // Each call returns a new client with its own connections and cookie store, using
        // HTTP/1.1, UTF-8 content, 10-second connect and read timeouts, and TCP_NODELAY.
        HttpParams httpParams = new BasicHttpParams();
        HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(httpParams, "UTF-8");
        HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
        HttpConnectionParams.setSoTimeout(httpParams, 10000);
        HttpConnectionParams.setTcpNoDelay(httpParams, true);
        return new DefaultHttpClient(httpParams);
    }

    public static void executeRequest(Context context, ParallelTaskExecutor taskExecutor, RequestVo request,
            ResultCallback<?> resultCallback, boolean async) {
        // The request always runs on taskExecutor; the CallbackHandler carries the context,
        // callback and request so the task can report back.
        CallbackHandler callbackHandler = new CallbackHandler(context, resultCallback, request);
        taskExecutor.execute(new RequestTask(context, request, callbackHandler));
    }

    /**
     * 发送请求
     * 
     * @param requestUrl请求的url
     * @param requestType请求的方式
     *            POST | GET
     * @param jsonParser数据解析
     * @param requestDataMap
     * @param resultCallback监听
     */
    public static <T> void sendRequest(Context context, ParallelTaskExecutor taskExecutor, String requestUrl,
            String requestType, BaseParser<T> jsonParser, Map<String, String> requestDataMap,
            ResultCallback<T> resultCallback) {
        String sig = null;
        // sig goes into the map first and the caller's entries are added afterwards, so a caller
        // key named "sig" replaces the computed one.
        HashMap<String, String> sigDataMap = new HashMap<String, String>();
        try {
            sig = RsaEncryptor.encrypt("YOUR_APP_ID");
            Logger.logError(TAG, sig);
            sigDataMap.put("sig", sig);
            if (requestDataMap != null) {
                sigDataMap.putAll(requestDataMap);
            }
            RequestVo request = new RequestVo();
            request.jsonParser = jsonParser;
            request.requestUrl = requestUrl;
            request.requestType = requestType;
            request.requestDataMap = sigDataMap;
            HttpUtil.executeRequest(context, taskExecutor, request, resultCallback, false);
        } catch (Exception e) {
            Logger.logError(TAG, "calculateRequest :" + e.getMessage());
        }
    }

    public static String postForm(RequestVo vo, Context context) throws IOException {
        // The builder starts empty, so the POST target is vo.requestUrl exactly as given.
        String url = "";
        StringBuilder urlStr = new StringBuilder(url);
        urlStr.append(vo.requestUrl);
        Logger.logDebug(urlStr.toString());
        HashMap<String, String> requestDataMap = vo.requestDataMap;
        HttpClient hc = createClient();
        HttpPost post = new HttpPost(urlStr.toString());
        List<NameValuePair> formparams = new ArrayList<NameValuePair>();
        // With no data map the POST is sent with no body at all.
        if (requestDataMap != null) {
            Set<Entry<String, String>> entrys = requestDataMap.entrySet();
            for (Entry<String, String> entry : entrys) {
                formparams.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
            }
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(formparams, HTTP.UTF_8);
            post.setEntity(entity);
        }
        HttpResponse response = hc.execute(post);
        // readResponse returns an empty string for any status other than 200.
        return (readResponse(response));
    }

    /**
     * params map参数
     * 
     * */
    public static String postAndGetCustNo(Map<String, String> params, Context context, String urlStr) {
        // The returned string mixes three kinds of value: the custno value on success, null when
        // no header matches, or a message text on failure, so callers must tell them apart by
        // content.
        List<NameValuePair> datas = new ArrayList<NameValuePair>();
        Iterator<Entry<String, String>> it = params.entrySet().iterator();
        while (it.hasNext()) {
            Entry<String, String> entry = it.next();
            datas.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
        }
        String ret = null;
        HttpPost httpPost = new HttpPost(urlStr);
        HttpResponse response = null;
        try {
            httpPost.setEntity(new UrlEncodedFormEntity(datas));
            // 传递参数给服务器端
            HttpClient client = TrustAllSocketFactory.createHttpsClient();
            response = client.execute(httpPost);
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                // 拿到cookie值
                ret = EntityUtils.toString(response.getEntity(), "utf-8");
                // A body that is not JSON makes isSuccess throw JSONException, which the empty
                // catch below swallows, so control falls through to the final return.
                if (isSuccess(ret)) {
                    Header[] header = response.getAllHeaders();
                    for (Header head : header) {
                        String headerInfo = head.getValue();
                        if (headerInfo.contains("custno")) {
                            // The first header value containing "custno" is parsed: for
                            // "custno=ABC; Path=/", splitting on ";" gives "custno=ABC", and
                            // splitting that on "=" gives "ABC".
                            return headerInfo.split(";")[0].split("=")[1];
                        }
                    }
                    return null;
                } else {
                    // 返回错误信息
                    return context.getString(R.string.verification_error);
                }
            } else {
                // 返回错误信息
                return "网络异常";
            }
        } catch (UnsupportedEncodingException e) {
            return e.getMessage();
        } catch (ClientProtocolException e) {
            return e.getMessage();
        } catch (IOException e) {
            return e.getMessage();
        } catch (JSONException e) {
        } finally {
            if (httpPost != null) {
                // abort runs on every path, including after a return, and only releases the
                // connection; a return value that was already computed is unaffected.
                httpPost.abort();
            }
        }

        // Reached only when the JSONException catch above was taken.
        return "请求过于频繁，请稍后再试";

    }

    // 处理返回结果
    static String readResponse(HttpResponse response) throws IOException {
        // Only status 200 yields the body; every other status is logged and returns "", so callers
        // cannot tell a failed call from an empty body.
        String result = "";
        int statusCode = response.getStatusLine().getStatusCode();
        if (statusCode == HttpStatus.SC_OK) {
            result = EntityUtils.toString(response.getEntity(), "UTF-8");
        } else if (statusCode == HttpStatus.SC_INTERNAL_SERVER_ERROR) {
            Logger.logDebugWithTag(TAG, "HttpStatus.SC_INTERNAL_SERVER_ERROR 500");
        } else if (statusCode == HttpStatus.SC_REQUEST_TIMEOUT) {
            Logger.logDebugWithTag(TAG, "HttpStatus.SC_REQUEST_TIMEOUT 408");
        } else if (statusCode == HttpStatus.SC_NOT_FOUND) {
            Logger.logDebugWithTag(TAG, "HttpStatus.SC_NOT_FOUND 404");
        } else if (statusCode == HttpStatus.SC_BAD_REQUEST) {
            Logger.logDebugWithTag(TAG, "HttpStatus.SC_BAD_REQUEST 400");
        } else if (statusCode == HttpStatus.SC_NOT_MODIFIED) {
            Logger.logDebugWithTag(TAG, "HttpStatus.SC_NOT_MODIFIED 304");
        } else {
            Logger.logDebugWithTag(TAG, "HttpStatus statusCode == " + statusCode);
        }
        return result;
    }

    // 判断返回结果是否成功
    private static boolean isSuccess(String jsonStr) throws JSONException {
        // A missing "success" key counts as false; a value that is not a boolean makes getBoolean
        // throw JSONException.
        JSONObject json = new JSONObject(jsonStr);
        boolean isRes = false;
        if (json.has("success")) {
            isRes = json.getBoolean("success");
        }
        return isRes;
    }

    /*
     * 发送请求
     */
    public static Object requestRemote(RequestVo vo, Context context) {
        // requestType is matched case-sensitively, and any other value, including null, falls
        // through to a GET. Transport exceptions give null, but exceptions from the parser are not
        // caught here. Without a parser, the raw string is returned, which may be "".
        String resJson = null;
        try {
            if ("post".equals(vo.requestType)) {
                resJson = postForm(vo, context);
            } else if ("getextend".equals(vo.requestType)) {
                resJson = getExtend(vo, context);
            } else if ("registFirst".equals(vo.requestType)) {
                resJson = postAndSaveCookies(vo, context);
            } else if ("registSecond".equals(vo.requestType)) {
                resJson = postWithCookies(vo, context);
            } else {
                resJson = getWithQuery(vo, context);
            }
            Logger.logInfoWithTag(TAG, "resJson ==" + resJson);
        } catch (Exception e) {
            Logger.logError(TAG, "requestFromRemote : " + e.getMessage());
            return null;
        }

        Object obj = resJson;
        if (null != vo.jsonParser) {
            String json = vo.jsonParser.extractData(resJson);
            obj = vo.jsonParser.parse(json);
        }
        return obj;
    }

    /**
     * 上传文件
     * 
     * @param urlHttp
     * @param fileInputStream
     * @param length
     * @return 响应内容
     */
    public static String postWithStream(Activity activity, Map<String, String> params, String urlHttp,
            InputStream fileInputStream, int length) {
        Set<Entry<String, String>> sets = params.entrySet();
        StringBuilder url = new StringBuilder(urlHttp);
        for (Entry<String, String> entry : sets) {
            url.append(entry.getKey()).append("=").append(Uri.encode(entry.getValue())).append("&");
        }
        String requestUrl = url.substring(0, url.length() - 1).toString();
        String resJson = "无响应";
        HttpClient httpClient = HttpUtil.createClient();// 创建一个支持Cookies的HttpClient
        HttpPost post = new HttpPost(requestUrl);
        try {
            if (fileInputStream != null) {
                InputStreamEntity entity = new InputStreamEntity(fileInputStream, length);
                entity.setContentType("binary/octet-stream");
                post.setEntity(entity);
            }
            // The result is the body on 200, the status code as text for other statuses, the
            // exception message on failure, or "无响应" when execute returned null.
            HttpResponse response = httpClient.execute(post);
            if (response != null) {
                int responseCode = response.getStatusLine().getStatusCode();
                if (responseCode == HttpStatus.SC_OK) {
                    HttpEntity httpEntity = response.getEntity();
                    resJson = EntityUtils.toString(httpEntity);
                } else {
                    resJson = String.valueOf(response.getStatusLine().getStatusCode());
                }
            }
        } catch (FileNotFoundException e) {
            resJson = e.getMessage();
        } catch (ClientProtocolException e) {
            resJson = e.getMessage();
        } catch (IOException e) {
            resJson = e.getMessage();
        } finally {
            // The caller's stream is always closed here, and the client's connection manager is
            // shut down, so neither can be reused after this call.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }

        return resJson;
    }

    /**
     * volatile makes a value written by one request thread visible to another; because it starts
     * empty, postWithCookies called before any successful first step sends an empty Cookie header.
     */
    private static volatile String cookieHeader = "";

    /**
     * 第一次请求保存cookie
     * 
     */
    public static String postAndSaveCookies(RequestVo vo, Context context) throws IOException {
        // Only a 200 response updates cookieHeader and returns the body; any other status returns
        // null and leaves the stored cookies as they were.
        String resJson = null;
        StringBuilder urlStr = new StringBuilder();
        urlStr.append(vo.requestUrl);
        Logger.logDebug(urlStr.toString());
        HashMap<String, String> requestDataMap = vo.requestDataMap;
        HttpClient hc = TrustAllSocketFactory.createHttpsClient();
        HttpPost post = new HttpPost(urlStr.toString());
        Header[] headers = { new BasicHeader("User-Agent", "Android") };
        post.setHeaders(headers);
        List<NameValuePair> formparams = new ArrayList<NameValuePair>();
        if (requestDataMap != null) {
            Set<Entry<String, String>> entrys = requestDataMap.entrySet();
            for (Entry<String, String> entry : entrys) {
                formparams.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
            }
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(formparams, HTTP.UTF_8);
            post.setEntity(entity);
        }
        HttpResponse response = hc.execute(post);

        if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
            // 拿到cookie值
            // This response's cookies replace those of an earlier first step, set in one write.
            List<Cookie> cookies = ((AbstractHttpClient) hc).getCookieStore().getCookies();
            // The client is new, so its cookie store holds only cookies from this response;
            // cookies a=1 and b=2 produce "a=1;b=2;". The cast holds because createHttpsClient
            // returns a DefaultHttpClient in both of its branches.
            String header = "";
            if (!cookies.isEmpty()) {
                for (int index = 0; index < cookies.size(); index++) {
                    Cookie cookie = cookies.get(index);
                    header += cookie.getName() + "=" + cookie.getValue() + ";";
                }
            }
            cookieHeader = header;
            resJson = EntityUtils.toString(response.getEntity(), "UTF-8");

        }
        return resJson;

    }

    /**
     * 第二次请求传递第一次保存的cookie
     * 
     */
    public static String postWithCookies(RequestVo vo, Context context) throws IOException {
        // Sends the Cookie header stored by postAndSaveCookies together with the form fields and
        // returns the body through readResponse.
        StringBuilder urlStr = new StringBuilder();
        urlStr.append(vo.requestUrl);
        Logger.logDebug(urlStr.toString());
        HashMap<String, String> requestDataMap = vo.requestDataMap;
        HttpClient hc = TrustAllSocketFactory.createHttpsClient();
        HttpPost post = new HttpPost(urlStr.toString());
        Header[] headers = { new BasicHeader("User-Agent", "Android"), new BasicHeader("Cookie", cookieHeader) };
        post.setHeaders(headers);
        List<NameValuePair> formparams = new ArrayList<NameValuePair>();
        if (requestDataMap != null) {
            Set<Entry<String, String>> entrys = requestDataMap.entrySet();
            for (Entry<String, String> entry : entrys) {
                formparams.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
            }
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(formparams, HTTP.UTF_8);
            post.setEntity(entity);
        }
        HttpResponse response = hc.execute(post);
        return (readResponse(response));
    }

    // get方式带查询条件的参数
    public static String getWithQuery(RequestVo vo, Context context) throws IOException {
        StringBuilder url = new StringBuilder("");
        url.append(vo.requestUrl);
        HashMap<String, String> requestDataMap = vo.requestDataMap;
        String resJson = null;
        if (null != requestDataMap) {
            if (url.indexOf("?") < 0) {
                url.append("?");
            } else {
                url.append("&");
            }
            Set<Entry<String, String>> entrys = requestDataMap.entrySet();
            for (Entry<String, String> entry : entrys) {
                url.append(entry.getKey()).append("=").append(Uri.encode(entry.getValue())).append("&");
            }
            url.deleteCharAt(url.length() - 1);
        }

        String urlStr = url.toString();
        HttpClient hc = HttpUtil.createClient();
        HttpGet get = new HttpGet(urlStr);
        HttpResponse response = hc.execute(get);
        resJson = HttpUtil.readResponse(response);
        Logger.logInfoWithTag(TAG, "request url ==" + urlStr + "\n result == " + resJson);
        return resJson;
    }

    /**
     * Builds the URL the same way as getWithQuery, logging each pair, but sends it through the
     * client from createHttpsClient with a User-Agent header.
     */
    public static String getExtend(RequestVo vo, Context context) throws IOException {
        StringBuilder url = new StringBuilder();
        url.append(vo.requestUrl);
        HashMap<String, String> requestDataMap = vo.requestDataMap;
        if (null != requestDataMap) {
            if (url.indexOf("?") < 0) {
                url.append("?");
            } else {
                url.append("&");
            }
            Set<Entry<String, String>> entrys = requestDataMap.entrySet();
            for (Entry<String, String> entry : entrys) {
                url.append(entry.getKey()).append("=").append(Uri.encode(entry.getValue())).append("&");
                Logger.logDebugWithTag("extend", "key===" + entry.getKey() + " value==" + entry.getValue());
            }
            url.deleteCharAt(url.length() - 1);
        }

        String urlStr = url.toString();
        Logger.logInfoWithTag("get url:", urlStr);
        HttpClient httpClient = TrustAllSocketFactory.createHttpsClient();
        HttpGet get = new HttpGet(urlStr);
        Header[] headers = { new BasicHeader("User-Agent", "Android") };
        get.setHeaders(headers);
        HttpResponse response = httpClient.execute(get);
        return readResponse(response);
    }
}
