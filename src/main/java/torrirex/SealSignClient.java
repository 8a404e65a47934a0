/*
 * Sends JSON POST requests to a seal and signing platform and returns each reply body as a string.
 * Most methods build a small JSONObject from their arguments, send it as UTF-8, check for HTTP 200
 * and read the whole reply. There are two URL families. One joins baseUrl with
 * "ESS/api/serviceForMobile/...". The other joins it with "prod-api/admin-api/writeSign/..." and
 * adds a tenant-id header. The ZJDL variants post to baseUrl as given, wrapping the payload with
 * RsaCrypto.encrypt and unwrapping the reply with RsaCrypto.decrypt. Failures come back as small
 * JSON objects whose keys and codes differ by method, and most methods relax StrictMode on the
 * calling thread before connecting.
 */
package torrirex;

import android.os.StrictMode;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declares no fields, so an instance holds no state between calls. The four non-static request
 * methods need an instance, for example from newInstance; the rest are static and are called on
 * the class.
 */
public class SealSignClient {



    /**
     * 通过电子签名接口接口获取印章
     * @param baseUrl   印章平台地址
     * @param keySN     签名硬件序列号
     * @param keyDN     签名硬件根证书
     * @param userId    用户ID
     * @param sealType  印章类型
     * @param tenantId  租户ID
     * @return
     */
    public String getSealList(String baseUrl, String keySN, String keyDN, String userId, String sealType, String tenantId){

        // Created before the try so the empty-argument branch, the non-200 branch and the catch
        // block can all fill and return the same error object.
        JSONObject res = new JSONObject();

        try {
            // && binds tighter than ||, so the test reads (keySN empty && ... && userId empty) ||
            // baseUrl empty. An empty baseUrl alone is enough to return -999, while one empty key
            // with a non-empty userId passes.
            if (TextUtils.isEmpty(keySN)&&TextUtils.isEmpty("")&&TextUtils.isEmpty(userId)||TextUtils.isEmpty(baseUrl)) {
                res.put("code", -999);
                res.put("message","空的参数");
                res.put("data","");
                return res.toString();
            }
            // Normalising to a trailing slash lets the "ESS/" check below and the path join work
            // the same whether or not the caller ended baseUrl with "/".
            if (!baseUrl.endsWith("/")){
                baseUrl+="/";
            }

            // permitAll lets the blocking network calls below run on whatever thread called this
            // method, including the main thread. The policy is set on that thread and is not
            // restored afterwards, so it stays relaxed after return.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            String urlSub = baseUrl;
            if (!baseUrl.endsWith("ESS/")){
                urlSub = baseUrl+"ESS/";
            }

            //第二步：打开HttpURL连接
            HttpURLConnection connection = (HttpURLConnection) new URL(urlSub+"api/serviceForMobile/getSealList").openConnection();
            //第三步：设置参数
            connection.setConnectTimeout(10 * 1000); //超时时间
            // setDoOutput(true) is required before getOutputStream can be used for the request
            // body. Like the other setters, it must be called before connect(), because
            // HttpURLConnection rejects these changes once connected.
            connection.setDoOutput(true); //可写
            connection.setDoInput(true);
            connection.setRequestMethod("POST"); //默认GET
            connection.setUseCaches(false); //取消缓存
            //第四步：设置传入参数的格式
            connection.setRequestProperty("Content-Type", "application/json");
            //第五步：设置鉴权参数，Http请求参数
            JSONObject data = new JSONObject();
            // These keys are what the server reads, so their exact spelling, including the
            // upper-case "SEAL_TYPE", is part of the request format.
            data.put("keySN",keySN);
            data.put("keyDN","");
            data.put("userId",userId);
            data.put("SEAL_TYPE",sealType);
            data.put("tenantId",tenantId);

            // The body is serialised once here and written as bytes below, so later changes to
            // data have no effect on what is sent.
            String postData = data.toString();
            //第六步：连接
            connection.connect();

            //下面的内容只是写上传入的参数，没内容可不写
            BufferedOutputStream dos = new BufferedOutputStream(connection.getOutputStream());
            // Encoding explicitly as UTF-8 keeps non-ASCII values such as Chinese names intact,
            // whatever the platform default would be.
            dos.write(postData.getBytes("UTF-8"));
            dos.flush();
            // Closing the output stream completes the request body; getResponseCode below then
            // waits for the server's status line.
            dos.close();
            //第七步：请求返回
            int status = connection.getResponseCode();
            // Any status other than 200, including other 2xx codes, is reported as -998 with the
            // status in the message. Returning here also avoids getInputStream, which throws for
            // error statuses.
            if (status != HttpURLConnection.HTTP_OK) {
                connection.disconnect();
                res.put("code", -998);
                res.put("message","服务器访问错误ResponseCode="+status);
                res.put("data","");
                return res.toString();
            }
            //第八步：处理请求返回值
            BufferedInputStream bis = new BufferedInputStream(connection.getInputStream());
            // Accumulates the whole reply in memory before decoding, so the reply size is limited
            // only by available memory.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] temp = new byte[1024];
            int length = 0;
            // Reads in 1024-byte chunks until read returns -1 at end of stream. For example, a
            // 2500-byte reply arrives as 1024, 1024 and 452 bytes, and only the counted bytes of
            // each chunk are copied.
            while ((length = bis.read(temp)) != -1) {
                baos.write(temp, 0, length);
            }
            bis.close();
            baos.close();
            //断开连接
            connection.disconnect();
            // Decoding after all bytes are collected keeps multi-byte UTF-8 characters whole even
            // when one falls across a 1024-byte chunk boundary.
            byte[] byteArray = baos.toByteArray();
            // The server body is returned unchanged, so a caller tells success from the
            // -999/-998/-997 objects only by parsing the string.
            return new String(byteArray, "UTF-8");
        } catch (Exception e) {
            // Catches everything from URL parsing, connecting, writing and reading. e.getMessage()
            // may be null, which yields the message "exception=null".
            try {
                res.put("code", -997);
                res.put("message","exception="+e.getMessage());
                res.put("data","");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            return res.toString();
        }
    }


    /**
     * 通过加密接口获取印章
     * @param baseUrl   印章平台地址
     * @param keySN     签名硬件序列号
     * @param keyDN     签名硬件根证书
     * @param userId    用户ID
     * @param sealType  印章类型
     * @return
     */
    public static String getSealListZJDL(String baseUrl, String keySN, String keyDN, String userId, String sealType){

        // Same error object pattern as getSealList, but this method is static and sends no
        // tenantId.
        JSONObject res = new JSONObject();

        try {
            // Same precedence as in getSealList: an empty baseUrl alone rejects with -999,
            // otherwise both keySN and userId must be empty to reject.
            if (TextUtils.isEmpty(keySN)&&TextUtils.isEmpty("")&&TextUtils.isEmpty(userId)||TextUtils.isEmpty(baseUrl)) {
                res.put("code", -999);
                res.put("message","空的参数");
                res.put("data","");
                return res.toString();
            }

            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            // The URL below is fixed to baseUrl, so the remote operation is named inside the
            // payload by callbackMethod, with the arguments nested under "data".
            JSONObject serviceForMobile = new JSONObject();
            serviceForMobile.put("callbackMethod","getSealList");
            JSONObject data = new JSONObject();
            data.put("keySN",keySN);
            data.put("keyDN","");
            data.put("userId",userId);
            data.put("SEAL_TYPE",sealType);
            serviceForMobile.put("data",data);

            //第二步：打开HttpURL连接
            HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl).openConnection();
            //第三步：设置参数
            connection.setConnectTimeout(10 * 1000); //超时时间
            connection.setDoOutput(true); //可写
            connection.setDoInput(true);
            connection.setRequestMethod("POST"); //默认GET
            connection.setUseCaches(false); //取消缓存
            //第四步：设置传入参数的格式
            connection.setRequestProperty("Content-Type", "application/json");
            //第六步：连接
            connection.connect();

            //加密请求参数
            String reqStr = serviceForMobile.toString();
            // The bytes posted are the string returned by RsaCrypto.encrypt with
            // RsaCrypto.publicKey, not the plain JSON, even though the header still says
            // application/json.
            String postData = RsaCrypto.encrypt(RsaCrypto.publicKey, reqStr);
            BufferedOutputStream dos = new BufferedOutputStream(connection.getOutputStream());
            dos.write(postData.getBytes("UTF-8"));
            dos.flush();
            dos.close();
            //第七步：请求返回
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                connection.disconnect();
                // A 403 is reported with the HTTP status itself as the code and a message naming a
                // server public key error; every other non-200 status gets -998.
                if (status == 403){
                    res.put("code", status);
                    res.put("message","服务器访问错误ResponseCode="+status+"服务端公钥错误");
                    res.put("data","");
                    return res.toString();
                }
                res.put("code", -998);
                res.put("message","服务器访问错误ResponseCode="+status);
                res.put("data","");
                return res.toString();
            }
            //第八步：处理请求返回值
            BufferedInputStream bis = new BufferedInputStream(connection.getInputStream());
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] temp = new byte[1024];
            int length = 0;
            while ((length = bis.read(temp)) != -1) {
                baos.write(temp, 0, length);
            }
            bis.close();
            baos.close();
            //断开连接
            connection.disconnect();
            // The encrypted reply is read fully and decoded as UTF-8 before decryption, since
            // RsaCrypto.decrypt takes a String.
            byte[] byteArray = baos.toByteArray();
            String content = new String(byteArray, "UTF-8");
            //解密返回内容
            return RsaCrypto.decrypt(RsaCrypto.privateKey, content);
        } catch (Exception e) {
            try {
                res.put("code", -997);
                res.put("message","exception="+e.getMessage());
                res.put("data","");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            return res.toString();
        }
    }


    /**
     * 通过电子签名接口接口获取印章
     * @param baseUrl   印章平台地址
     * @param userName  用户名
     * @param tenantId  租户ID
     * @return
     */
    public String getSealListWD(String baseUrl, String userName, String tenantId){

        // Error object shared by every failure branch below, as in getSealList.
        JSONObject res = new JSONObject();

        try {
            // Only userName and baseUrl are checked; tenantId is passed on as given, both as a
            // header and in the body.
            if (TextUtils.isEmpty(userName)||TextUtils.isEmpty(baseUrl)) {
                res.put("code", -999);
                res.put("message","空的参数");
                res.put("data","");
                return res.toString();
            }
            if (!baseUrl.endsWith("/")){
                baseUrl+="/";
            }

            // Same thread-policy relaxation as getSealList, left in place on the calling thread
            // after return.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            //第二步：打开HttpURL连接
            HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl+"prod-api/admin-api/writeSign/getSealList").openConnection();
            //第三步：设置参数
            connection.setConnectTimeout(10 * 1000); //超时时间
            connection.setDoOutput(true); //可写
            connection.setDoInput(true);
            connection.setRequestMethod("POST"); //默认GET
            connection.setUseCaches(false); //取消缓存
            //第四步：设置传入参数的格式
            connection.setRequestProperty("Content-Type", "application/json");
            // The tenant is sent in the tenant-id header as well as in the JSON body as tenantId.
            connection.setRequestProperty("tenant-id", tenantId);
            //第五步：设置鉴权参数，Http请求参数
            JSONObject data = new JSONObject();
            // This endpoint expects the lower-case key "username", unlike the "userName" used by
            // applyEventCert.
            data.put("username",userName);
            data.put("tenantId",tenantId);

            String postData = data.toString();
            //第六步：连接
            connection.connect();

            //下面的内容只是写上传入的参数，没内容可不写
            BufferedOutputStream dos = new BufferedOutputStream(connection.getOutputStream());
            dos.write(postData.getBytes("UTF-8"));
            dos.flush();
            dos.close();
            //第七步：请求返回
            int status = connection.getResponseCode();
            // Non-200 statuses become -998 and return before reading, as in getSealList.
            if (status != HttpURLConnection.HTTP_OK) {
                connection.disconnect();
                res.put("code", -998);
                res.put("message","服务器访问错误ResponseCode="+status);
                res.put("data","");
                return res.toString();
            }
            //第八步：处理请求返回值
            BufferedInputStream bis = new BufferedInputStream(connection.getInputStream());
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] temp = new byte[1024];
            int length = 0;
            while ((length = bis.read(temp)) != -1) {
                baos.write(temp, 0, length);
            }
            bis.close();
            baos.close();
            //断开连接
            connection.disconnect();
            byte[] byteArray = baos.toByteArray();
            // Raw server body on success; error cases return the -99x objects built in this
            // method.
            return new String(byteArray, "UTF-8");
        } catch (Exception e) {
            try {
                res.put("code", -997);
                res.put("message","exception="+e.getMessage());
                res.put("data","");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            return res.toString();
        }
    }


    /**
     * 通过sealId接口获取印章
     * @param baseUrl   印章平台地址
     * @param sealId    印章ID
     * @param tenantId  租户ID
     * @return
     */
    public String getSealData(String baseUrl, String sealId, String tenantId){

        // Error object reused by the validation, status and exception branches.
        JSONObject res = new JSONObject();

        try {
            // Rejects with -999 when either sealId or baseUrl is empty; tenantId is not checked.
            if (TextUtils.isEmpty(sealId)||TextUtils.isEmpty(baseUrl)) {
                res.put("code", -999);
                res.put("message","空的参数");
                res.put("data","");
                return res.toString();
            }
            // Slash normalisation so the "ESS/" test and the path join below behave the same with
            // or without a trailing slash.
            if (!baseUrl.endsWith("/")){
                baseUrl+="/";
            }
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            String urlSub = baseUrl;
            if (!baseUrl.endsWith("ESS/")){
                urlSub = baseUrl+"ESS/";
            }
            //第二步：打开HttpURL连接
            HttpURLConnection connection = (HttpURLConnection) new URL(urlSub+"api/serviceForMobile/getSealData").openConnection();
            //第三步：设置参数
            connection.setConnectTimeout(10 * 1000); //超时时间
            connection.setDoOutput(true); //可写
            connection.setDoInput(true);
            connection.setRequestMethod("POST"); //默认GET
            connection.setUseCaches(false); //取消缓存
            //第四步：设置传入参数的格式
            connection.setRequestProperty("Content-Type", "application/json");
            //第五步：设置鉴权参数，Http请求参数
            JSONObject data = new JSONObject();
            // The body carries only sealId and tenantId; this ESS endpoint gets no tenant-id
            // header, unlike the writeSign endpoints.
            data.put("sealId",sealId);
            data.put("tenantId",tenantId);
            String postData = data.toString();
            //第六步：连接
            connection.connect();

            //下面的内容只是写上传入的参数，没内容可不写
            BufferedOutputStream dos = new BufferedOutputStream(connection.getOutputStream());
            dos.write(postData.getBytes("UTF-8"));
            dos.flush();
            dos.close();
            //第七步：请求返回
            int status = connection.getResponseCode();
            // Status check before reading, because getInputStream throws on error statuses;
            // non-200 becomes -998.
            if (status != HttpURLConnection.HTTP_OK) {
                connection.disconnect();
                res.put("code", -998);
                res.put("message","服务器访问错误ResponseCode="+status);
                res.put("data","");
                return res.toString();
            }
            //第八步：处理请求返回值
            BufferedInputStream bis = new BufferedInputStream(connection.getInputStream());
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] temp = new byte[1024];
            int length = 0;
            while ((length = bis.read(temp)) != -1) {
                baos.write(temp, 0, length);
            }
            bis.close();
            baos.close();
            //断开连接
            connection.disconnect();
            byte[] byteArray = baos.toByteArray();
            // Returns the decoded body as the server sent it.
            return new String(byteArray, "UTF-8");
        } catch (Exception e) {
            try {
                res.put("code", -997);
                res.put("message","exception="+e.getMessage());
                res.put("data","");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            return res.toString();
        }
    }

    /**
     * 获取公章
     * @param baseUrl   印章平台地址
     * @param sealId    印章ID
     * @param tenantId  租户ID
     * @return
     */
    public String getSealDataWD(String baseUrl, String sealId, String tenantId){

        // Shared error object for this method's three failure branches.
        JSONObject res = new JSONObject();

        try {
            // Same argument check as getSealData: sealId and baseUrl must be non-empty.
            if (TextUtils.isEmpty(sealId)||TextUtils.isEmpty(baseUrl)) {
                res.put("code", -999);
                res.put("message","空的参数");
                res.put("data","");
                return res.toString();
            }
            // Adds the slash the "prod-api/..." path join relies on.
            if (!baseUrl.endsWith("/")){
                baseUrl+="/";
            }

            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            //第二步：打开HttpURL连接
            HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl+"prod-api/admin-api/writeSign/getSealData").openConnection();
            //第三步：设置参数
            connection.setConnectTimeout(10 * 1000); //超时时间
            connection.setDoOutput(true); //可写
            connection.setDoInput(true);
            connection.setRequestMethod("POST"); //默认GET
            connection.setUseCaches(false); //取消缓存
            //第四步：设置传入参数的格式
            connection.setRequestProperty("Content-Type", "application/json");
            // tenant-id header plus tenantId in the body, matching getSealListWD.
            connection.setRequestProperty("tenant-id", tenantId);
            //第五步：设置鉴权参数，Http请求参数
            JSONObject data = new JSONObject();
            data.put("sealId",sealId);
            data.put("tenantId",tenantId);
            String postData = data.toString();
            //第六步：连接
            connection.connect();

            //下面的内容只是写上传入的参数，没内容可不写
            BufferedOutputStream dos = new BufferedOutputStream(connection.getOutputStream());
            dos.write(postData.getBytes("UTF-8"));
            dos.flush();
            dos.close();
            //第七步：请求返回
            int status = connection.getResponseCode();
            // Non-200 becomes -998 without reading the body.
            if (status != HttpURLConnection.HTTP_OK) {
                connection.disconnect();
                res.put("code", -998);
                res.put("message","服务器访问错误ResponseCode="+status);
                res.put("data","");
                return res.toString();
            }
            //第八步：处理请求返回值
            BufferedInputStream bis = new BufferedInputStream(connection.getInputStream());
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] temp = new byte[1024];
            int length = 0;
            while ((length = bis.read(temp)) != -1) {
                baos.write(temp, 0, length);
            }
            bis.close();
            baos.close();
            //断开连接
            connection.disconnect();
            byte[] byteArray = baos.toByteArray();
            // Raw server reply on success.
            return new String(byteArray, "UTF-8");
        } catch (Exception e) {
            try {
                res.put("code", -997);
                res.put("message","exception="+e.getMessage());
                res.put("data","");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            return res.toString();
        }
    }

    /**
     * 企业用户签名
     * @param baseUrl           印章平台地址
     * @param userId            用户ID
     * @param oridata           签名原文
     * @param signMode          签名算法
     * @return
     */
    public static String userSign(String baseUrl, String userId, String oridata, String signMode){
        // Unlike the other methods, this one does not relax StrictMode, so the caller's thread
        // policy applies. On the main thread under Android's default policy, the request throws
        // and the exception comes back as the "999" error object below.
        try {
            // Used only for the non-200 reply; the catch block builds a separate object.
            JSONObject res = new JSONObject();

            JSONObject reqData = new JSONObject();
            reqData.put("userId",userId);
            reqData.put("oridata",oridata);
            reqData.put("SIGN_MODE",signMode);
            String reqStr = reqData.toString();
            // Prints the full request, including the data to be signed, to standard output before
            // sending.
            System.out.println("data="+reqStr);

            //第一步：创建URL
            if(!baseUrl.endsWith("/")) baseUrl+="/";
            if(!baseUrl.endsWith("ESS/")) baseUrl+="ESS/";

            URL url = new URL(baseUrl+"api/serviceForMobile/UserSign");
            //第二步：打开HttpURL连接
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            //第三步：设置参数
            connection.setConnectTimeout(10 * 1000); //超时时间
            connection.setDoOutput(true); //可写
            connection.setDoInput(true);
            connection.setRequestMethod("POST"); //默认GET
            connection.setUseCaches(false); //取消缓存
            //第四步：设置传入参数的格式
            connection.setRequestProperty("Content-Type", "application/json");
            //第五步：连接
            OutputStream os = connection.getOutputStream();
            // getBytes() and new String(byteArray) below use the platform default charset, which
            // is UTF-8 on Android.
            os.write(reqStr.getBytes());
            os.flush();
            os.close();

            int status = connection.getResponseCode();
            // The status is put as a string, for example "500" rather than 500, and this object
            // has no "data" key.
            if (status != HttpURLConnection.HTTP_OK) {
                res.put("code",""+ status);
                res.put("message","code服务器响应错误");
                return res.toString();
            }
            InputStream in = connection.getInputStream();
            //第七步：处理请求返回值
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] temp = new byte[1024];
            int length =0;
            while ((length=in.read(temp)) != -1) {
                baos.write(temp, 0, length);
            }
            in.close();
            baos.close();
            byte[] byteArray = baos.toByteArray();
            // Returns the whole reply body decoded with the default charset.
            return new String(byteArray);
        } catch (Exception e) {
            try {
                JSONObject jsonObject = new JSONObject();
                // Exceptions are reported under the key "status" with the string "999", not under
                // "code", so callers must check a different key here than for the non-200 case.
                jsonObject.put("status","999");
                jsonObject.put("message","Exception="+e.getMessage());
                return jsonObject.toString();
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
            // Reached only if building the error object throws JSONException, in which case the
            // caller receives null.
            return null;
        }
    }

    /**
     * 认证签名
     * @param baseUrl           印章平台地址
     * @param userName          用户标识
     * @param oriData           签名原文
     * @param signMode          签名算法
     * @param tenantId          租户ID
     * @return
     */
    public static String signRegularCert(String baseUrl, String userName, String oriData, String signMode, String tenantId){
        try {
            // Non-200 replies reuse this object; exceptions use the one built in the catch block.
            JSONObject res = new JSONObject();

            JSONObject reqData = new JSONObject();
            reqData.put("username",userName);
            reqData.put("oriData",oriData);
            reqData.put("signMode",signMode);
            reqData.put("tenantId",tenantId);
            String reqStr = reqData.toString();
            // Logs the full request, including the original data and tenant, to standard output.
            System.out.println("data="+reqStr);

            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            //第一步：创建URL
            URL url = new URL(baseUrl+"prod-api/admin-api/writeSign/getRegularCertSign");
            //第二步：打开HttpURL连接
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            //第三步：设置参数
            connection.setConnectTimeout(10 * 1000); //超时时间
            connection.setDoOutput(true); //可写
            connection.setDoInput(true);
            connection.setRequestMethod("POST"); //默认GET
            connection.setUseCaches(false); //取消缓存
            //第四步：设置传入参数的格式
            connection.setRequestProperty("Content-Type", "application/json");
            // The tenant is sent both in this header and as tenantId in the body.
            connection.setRequestProperty("tenant-id", tenantId);
            //第五步：连接
            connection.connect();
            // Request properties above are fixed by connect(); only the body is written after it.
            BufferedOutputStream os = new BufferedOutputStream(connection.getOutputStream());
            // 注意编码格式,防止中文乱码
            os.write(reqStr.getBytes("UTF-8"));
            os.flush();
            os.close();

            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                // Both a non-200 status and an exception produce code -999 here, so only the
                // message tells them apart.
                res.put("code",-999);
                res.put("message","服务器响应错误code="+ status);
                res.put("data","");
                return res.toString();
            }
            BufferedInputStream in = new BufferedInputStream(connection.getInputStream());
            //第七步：处理请求返回值
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] temp = new byte[1024];
            int length =0;
            while ((length=in.read(temp)) != -1) {
                baos.write(temp, 0, length);
            }
            in.close();
            baos.close();
            connection.disconnect();
            byte[] byteArray = baos.toByteArray();
            // Returns the UTF-8 decoded server body on success.
            return new String(byteArray, "UTF-8");
        } catch (Exception e) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code",-999);
                jsonObject.put("message","Exception="+e.getMessage());
                jsonObject.put("data","");
                return jsonObject.toString();
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
            // Null only when the error object itself cannot be built.
            return null;
        }
    }

    /**
     * 事件证书签名
     * @param baseUrl           印章平台地址
     * @param idcard            证件号码
     * @param oriData           签名原文
     * @param signMode          签名算法
     * @param tenantId          租户ID
     * @return
     */
    public static String signEventCert(String baseUrl, String oriData, String idcard, String signMode, String tenantId){
        // Parameter order is baseUrl, oriData, idcard, so callers must pass the data before the ID
        // number.
        try {
            JSONObject res = new JSONObject();

            JSONObject reqData = new JSONObject();
            reqData.put("oriData",oriData);
            // The server key is "idCard" with a capital C, whatever the parameter is named.
            reqData.put("idCard",idcard);
            reqData.put("signMode",signMode);
            reqData.put("tenantId",tenantId);
            String reqStr = reqData.toString();
            // Logs the request, including the ID number, to standard output.
            System.out.println("data="+reqStr);

            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            // Relaxes StrictMode on the calling thread, as the other writeSign methods do; the
            // relaxation persists after return.
            StrictMode.setThreadPolicy(policy);

            //第一步：创建URL
            URL url = new URL(baseUrl+"prod-api/admin-api/writeSign/getEventCertSign");
            //第二步：打开HttpURL连接
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            //第三步：设置参数
            connection.setConnectTimeout(10 * 1000); //超时时间
            connection.setDoOutput(true); //可写
            connection.setDoInput(true);
            connection.setRequestMethod("POST"); //默认GET
            connection.setUseCaches(false); //取消缓存
            //第四步：设置传入参数的格式
            connection.setRequestProperty("Content-Type", "application/json");
            // tenant-id header duplicates the tenantId body field.
            connection.setRequestProperty("tenant-id", tenantId);
            //第五步：连接
            connection.connect();
            BufferedOutputStream os = new BufferedOutputStream(connection.getOutputStream());
            // 注意编码格式,防止中文乱码
            os.write(reqStr.getBytes("UTF-8"));
            os.flush();
            os.close();

            int status = connection.getResponseCode();
            // Non-200 and exceptions both map to code -999.
            if (status != HttpURLConnection.HTTP_OK) {
                res.put("code",-999);
                res.put("message","服务器响应错误code="+ status);
                res.put("data","");
                return res.toString();
            }
            BufferedInputStream in = new BufferedInputStream(connection.getInputStream());
            //第七步：处理请求返回值
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] temp = new byte[1024];
            int length =0;
            while ((length=in.read(temp)) != -1) {
                baos.write(temp, 0, length);
            }
            in.close();
            baos.close();
            connection.disconnect();
            byte[] byteArray = baos.toByteArray();
            // Successful reply body, decoded as UTF-8.
            return new String(byteArray, "UTF-8");
        } catch (Exception e) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code",-999);
                jsonObject.put("message","Exception="+e.getMessage());
                jsonObject.put("data","");
                return jsonObject.toString();
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
            return null;
        }
    }


    /**
     * 申请事件证书
     * @param baseUrl           印章平台地址
     * @param username          用户名
     * @param idcard            证件号码
     * @param telephone         手机号码
     * @param tenantId          租户ID
     * @return
     */
    public static String applyEventCert(String baseUrl, String username, String idcard, String telephone, String tenantId){
        // Posts to the getEventPublicKey endpoint and returns the reply unchanged; the error
        // shapes match signEventCert.
        try {
            JSONObject res = new JSONObject();

            JSONObject reqData = new JSONObject();
            // This endpoint uses the key "userName", while the other writeSign calls send
            // "username".
            reqData.put("userName",username);
            reqData.put("idCard",idcard);
            reqData.put("telephone",telephone);
            reqData.put("tenantId",tenantId);
            String reqStr = reqData.toString();
            // Writes the name, ID number and phone number to standard output.
            System.out.println("data="+reqStr);

            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            //第一步：创建URL
            URL url = new URL(baseUrl+"prod-api/admin-api/writeSign/getEventPublicKey");
            //第二步：打开HttpURL连接
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            //第三步：设置参数
            connection.setConnectTimeout(10 * 1000); //超时时间
            connection.setDoOutput(true); //可写
            connection.setDoInput(true);
            connection.setRequestMethod("POST"); //默认GET
            connection.setUseCaches(false); //取消缓存
            //第四步：设置传入参数的格式
            connection.setRequestProperty("Content-Type", "application/json");
            // tenant-id header alongside the tenantId body field.
            connection.setRequestProperty("tenant-id", tenantId);
            //第五步：连接
            connection.connect();
            BufferedOutputStream os = new BufferedOutputStream(connection.getOutputStream());
            // 注意编码格式,防止中文乱码
            os.write(reqStr.getBytes("UTF-8"));
            os.flush();
            os.close();

            int status = connection.getResponseCode();
            // Any non-200 status becomes -999 with the status in the message.
            if (status != HttpURLConnection.HTTP_OK) {
                res.put("code",-999);
                res.put("message","服务器响应错误code="+ status);
                res.put("data","");
                return res.toString();
            }
            BufferedInputStream in = new BufferedInputStream(connection.getInputStream());
            //第七步：处理请求返回值
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] temp = new byte[1024];
            int length =0;
            while ((length=in.read(temp)) != -1) {
                baos.write(temp, 0, length);
            }
            in.close();
            baos.close();
            connection.disconnect();
            byte[] byteArray = baos.toByteArray();
            // UTF-8 decoded server reply.
            return new String(byteArray, "UTF-8");
        } catch (Exception e) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code",-999);
                jsonObject.put("message","Exception="+e.getMessage());
                jsonObject.put("data","");
                return jsonObject.toString();
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
            return null;
        }
    }

    /**
     * 企业签名
     * @param baseUrl           印章平台地址
     * @param userId            用户ID
     * @param oriData           签名原文
     * @param signMode          签名算法
     * @return
     */
    public static String signZJDL(String baseUrl, String userId, String oriData, String signMode){
        try {
            // Holds the non-200 error. Like userSign, this method does not change StrictMode, so
            // it runs under the caller's thread policy.
            JSONObject res = new JSONObject();
            JSONObject serviceForMobile = new JSONObject();
            // callbackMethod "UserSign" selects the operation, because the request goes to baseUrl
            // exactly as passed.
            serviceForMobile.put("callbackMethod","UserSign");

            JSONObject reqData = new JSONObject();
            reqData.put("userId",userId);
            reqData.put("oridata",oriData);
            reqData.put("SIGN_MODE",signMode);
            serviceForMobile.put("data",reqData);

            //第一步：创建URL
            URL url = new URL(baseUrl);
            //第二步：打开HttpURL连接
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            //第三步：设置参数
            connection.setConnectTimeout(10 * 1000); //超时时间
            connection.setDoOutput(true); //可写
            connection.setDoInput(true);
            connection.setRequestMethod("POST"); //默认GET
            connection.setUseCaches(false); //取消缓存
            //第四步：设置传入参数的格式
            connection.setRequestProperty("Content-Type", "application/json");
            //第五步：连接
            connection.connect();
            String reqStr = serviceForMobile.toString();
            // The plain JSON, before encryption, is printed to standard output, including the data
            // to be signed.
            System.out.println("data="+reqStr);
            //第六步：加密连接参数
            String postData = RsaCrypto.encrypt(RsaCrypto.publicKey, reqStr);
            BufferedOutputStream os = new BufferedOutputStream(connection.getOutputStream());
            // 注意编码格式,防止中文乱码
            os.write(postData.getBytes("UTF-8"));
            os.flush();
            os.close();

            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                // A 403 is reported with code 403 and a public-key message; other non-200 statuses
                // give -999. Both paths return without reading a body.
                if (status == 403){
                    res.put("code",status);
                    res.put("message","服务器访问错误ResponseCode="+status+"服务端公钥错误");
                    res.put("data","");
                }else {
                    res.put("code",-999);
                    res.put("message","服务器响应错误code="+ status);
                    res.put("data","");
                }
                return res.toString();
            }
            BufferedInputStream in = new BufferedInputStream(connection.getInputStream());
            //第七步：处理请求返回值
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] temp = new byte[1024];
            int length =0;
            while ((length=in.read(temp)) != -1) {
                baos.write(temp, 0, length);
            }
            in.close();
            baos.close();
            connection.disconnect();
            byte[] byteArray = baos.toByteArray();
            String content = new String(byteArray, "UTF-8");
            //第八步：处理返回参数
            return RsaCrypto.decrypt(RsaCrypto.privateKey, content);
        } catch (Exception e) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code",-999);
                jsonObject.put("message","Exception="+e.getMessage());
                jsonObject.put("data","");
                return jsonObject.toString();
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
            // Null only if the error JSON cannot be built.
            return null;
        }
    }

    /**
     * Returns a fresh instance for calling the non-static methods; since the class has no fields,
     * instances are interchangeable.
     */
    public static SealSignClient newInstance(){
        return new SealSignClient();
    }
}
