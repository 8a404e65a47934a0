/*
 * Static HTTP helpers that post form data or multipart files, download a URL into a file with
 * resumable progress reporting, rename files, and parse query strings into maps. Each request
 * method opens an HttpURLConnection; for HTTPS it installs a TLS socket factory and a hostname
 * verifier built from this class's fields, and both hand every decision to the platform defaults.
 * downFile drives a download: it sets a Range header from a FileInfo, calls streamToFile2 to write
 * into a ".box" temp file, then renameFile moves the temp file onto the target. FileInfo is the
 * state shared between these steps, carrying length, finished length and a status string, and
 * ProgressListener receives it with a percentage. Each request is logged through printLog with its
 * elapsed time.
 */
package torrirex;

import com.dream.base.http.download.DownloadService;
import com.dream.base.http.model.FileInfo;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONObject;

public class HttpUtil {


    /**
     * Download progress callback; downFile and streamToFile2 pass a percentage, -1 when the server
     * sent no content length, 100 on success and 0 on failure, together with the FileInfo being
     * updated (null in the -1 call from downFile).
     */
    public interface ProgressListener {
        void progress(int progress, FileInfo fileInfo);
    }

    private final static String TAG = "HttpUtil";
    private final static String CRLF = "\r\n";
    /**
     * Multipart separator; each part starts with "--" plus this value and the body ends with "--"
     * plus it plus "--", so it must not occur inside any uploaded content.
     */
    private final static String boundary = "*****";

    // 向指定URL发送POST方法的请求，通过Map设置请求参数
    // 返回URL所代表远程资源的响应结果
    public static JSONObject doPostByMap(String urlStr, Map<String, Object> paramMap) {

        String result = "";
        long startTime = System.currentTimeMillis();
        StringBuilder sbParams = new StringBuilder();

        // Builds key=value pairs joined by "&", each value through toString with no encoding, e.g.
        // {a=1, b=x} gives "a=1&b=x" in map iteration order; a null value throws
        // NullPointerException here, before the try, so it leaves the method.
        if (paramMap != null) {
            for (Map.Entry<String, Object> entry : paramMap.entrySet()) {
                if (sbParams.length() != 0) {
                    sbParams.append("&");
                }
                sbParams.append(entry.getKey()).append("=");
                sbParams.append(entry.getValue().toString());
            }
        }

        // Content-Length below is set from this UTF-8 byte count, not the string length, so
        // multibyte characters are counted correctly.
        byte[] content = sbParams.toString().getBytes(StandardCharsets.UTF_8);

        try {
            URL url = new URL(urlStr);
            HttpURLConnection urlConnection;
            // Each openConnection call returns a new connection object; only the one created
            // inside the chosen branch is configured and used.
            if (url.openConnection() != null && url.openConnection() instanceof HttpsURLConnection) {
                /** 使用系统默认的https证书与主机名校验 **/
                urlConnection = (HttpsURLConnection) url.openConnection();//创建对象
                // Installs a TLS factory whose trust checks go to the platform default trust
                // manager, then a verifier that defers to the default hostname verifier.
                trustAllHosts((HttpsURLConnection) urlConnection);//调用此类SSL方法
                HostnameVerifier verifier = ((HttpsURLConnection) urlConnection).getHostnameVerifier();
                ((HttpsURLConnection) urlConnection).setHostnameVerifier(DO_NOT_VERIFY);
            } else {
                urlConnection = (HttpURLConnection) url.openConnection();
            }

            urlConnection.setRequestMethod("POST");// 设置以Post方式提交数据
            urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            urlConnection.setRequestProperty("Content-Length", String.valueOf(content.length));
            urlConnection.setDoOutput(true);                    // 打开写入属性
            // Writing the body sends the request; getInputStream then waits for the response and
            // throws on an HTTP error status, which lands in the catch.
            urlConnection.getOutputStream().write(content);                    // 设置请求体
            result = readResponse(urlConnection.getInputStream());
            // A body that is not valid JSON throws JSONException into the catch, so the method
            // returns null; the finally still logs the raw body or the error message.
            return new JSONObject(result);
        } catch (Exception e) {
            e.printStackTrace();
            result = e.getMessage();
        } finally {
            printLog(urlStr, result, paramMap, startTime);
        }

        return null;
    }

    /**
     * Delegates with a null FileInfo and listener, so no progress is reported and no Range header
     * is sent; the data still passes through the ".box" temp file.
     */
    public static boolean downFile(String urlStr, String path) {
        return downFile(null,urlStr,path,null);
    }

    //判断文件是否包含中文，如果有中文需要进行编码否则报错
    public static boolean isContainChinese(String str) {
        // Matches any character from U+4E00 to U+9FA5; find() is true at the first hit anywhere,
        // so "a/文件.zip" is true and "a/b.zip" is false.
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = p.matcher(str);
        if (m.find()) {
            return true;
        }
        return false;
    }

    public static String postFile(String urlStr, File[] myFiles, Map<String, Object> paramMap, ProgressListener listener) {

        // Returns the response body on 200, "HTTP code message" for other codes, or the exception
        // message; the finally logs that result and disconnects after the return value is chosen.
        long startTime = System.currentTimeMillis();
        HttpURLConnection urlConnection = null;
        String result = null;

        try {
            URL url = new URL(urlStr);

            if (url.openConnection() != null && url.openConnection() instanceof HttpsURLConnection) {
                /** 使用系统默认的https证书与主机名校验 **/
                urlConnection = (HttpsURLConnection) url.openConnection();//创建对象
                trustAllHosts((HttpsURLConnection) urlConnection);//调用此类SSL方法
                HostnameVerifier verifier = ((HttpsURLConnection) urlConnection).getHostnameVerifier();
                ((HttpsURLConnection) urlConnection).setHostnameVerifier(DO_NOT_VERIFY);
            } else {
                urlConnection = (HttpURLConnection) url.openConnection();
            }

            urlConnection.setRequestMethod("POST");// 设置以Post方式提交数据
            urlConnection.setDoOutput(true);                    // 打开写入属性
            urlConnection.setUseCaches(false);                    // 设置不使用缓存

            urlConnection.setRequestProperty("Content-Type", "multipart/form-data;"
                    + "boundary=" + boundary);     // 设置你所上传文件的类型
            urlConnection.setRequestProperty("authorization", "AUTHORIZATION_PLACEHOLDER");

            // DataOutputStream.writeBytes keeps only the low eight bits of each char, so header
            // text, parameter values and file names go out one byte per char.
            DataOutputStream ds = new DataOutputStream(urlConnection.getOutputStream());       // 表头部信息
            if (paramMap != null) {
                for (Map.Entry<String, Object> entry : paramMap.entrySet()) {
                    // Each parameter becomes its own part: boundary line, Content-Disposition with
                    // the key, a blank line, then the value's string form and CRLF.
                    ds.writeBytes("--" + boundary + CRLF);
                    ds.writeBytes("Content-Disposition: form-data; " + "name=\"" + entry.getKey() + "\"" + CRLF +
                            CRLF);
                    ds.writeBytes(entry.getValue() + CRLF);
                }
            }

            if (myFiles != null) {
                // Each file goes under the same field name "file", told apart only by filename,
                // with its bytes copied in 2048-byte chunks and a CRLF before the next boundary.
                for (int i = 0; i < myFiles.length; i++) {
                    ds.writeBytes("--" + boundary + CRLF);
                    ds.writeBytes("Content-Disposition: form-data; " + "name=\"file\"; filename=" + "\""
                            + myFiles[i].getName() + "\"" + CRLF);

                    ds.writeBytes("Content-Type: application/octet-stream" + CRLF);
                    ds.writeBytes(CRLF);

                    FileInputStream fStream = new FileInputStream(myFiles[i]);
                    int size = 2048;
                    byte[] buffer = new byte[size];
                    int length = -1;

                    // 从文件读取数据至缓冲区
                    while ((length = fStream.read(buffer)) != -1) {
                        // 将资料写入DataOutputStream中
                        ds.write(buffer, 0, length);
                    }
                    fStream.close();

                    ds.writeBytes(CRLF);
                }
            }

            // 定义最后数据分隔线，即--加上boundary最后加上--。
            ds.writeBytes("--" + boundary + "--" + CRLF);
            ds.flush();
            ds.close();

            // getResponseCode completes the request; the body is read only on 200, because for
            // error codes getInputStream would throw.
            int resCode = urlConnection.getResponseCode();

            if (resCode == HttpURLConnection.HTTP_OK) {
                result = StreamUtil.streamToString(urlConnection.getInputStream());
            } else {
                result = "HTTP " + resCode + " " + urlConnection.getResponseMessage();
            }
            return result;

        } catch (Exception ex) {
            ex.printStackTrace();
            result = ex.getMessage();
            return result;
        } finally {
            printLog(urlStr, result, paramMap, startTime);
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

    /**
     * Builds "url:" plus each parameter on its own line, then the result and the milliseconds
     * elapsed since startTime, and passes the text to PluginLog.i under TAG.
     */
    private static void printLog(String url, String result, Map<String, Object> paramMap, long startTime) {
        StringBuilder sb = new StringBuilder();

        sb.append("url:");
        sb.append(url);
        sb.append("\n");
        if (paramMap != null) {
            for (Map.Entry<String, Object> entry : paramMap.entrySet()) {
                sb.append(entry.getKey());
                sb.append("=");
                sb.append(paramMap.get(entry.getKey()));
                sb.append("\n");
            }
        }
        PluginLog.i(TAG, sb + "result:" + result + "耗时：" + (System.currentTimeMillis() - startTime));
    }

    private static String readResponse(InputStream inputStream) throws IOException {
        // InputStreamReader without a charset decodes with the platform default charset.
        BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder sb = new StringBuilder();
        String line;
        // Each line is trimmed and joined with no separator, so line breaks and surrounding
        // whitespace vanish before doPostByMap parses the text as JSON.
        while ((line = br.readLine()) != null) {
            sb.append(line.trim());
        }
        return sb.toString();
    }

    /**
     * Replaces the connection's socket factory with one from a fresh TLS context built on
     * trustAllCerts and returns the factory it replaced; if setup fails the exception is printed
     * and the connection keeps its original factory.
     */
    private static SSLSocketFactory trustAllHosts(HttpsURLConnection connection) {
        SSLSocketFactory oldFactory = connection.getSSLSocketFactory();
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, trustAllCerts, new SecureRandom());
            connection.setSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return oldFactory;
    }

    /**
     * Initialising with a null KeyStore loads the platform default trust store; the first
     * X509TrustManager it yields is returned, and any failure is raised as CertificateException so
     * the trust-manager methods can declare only that type.
     */
    private static X509TrustManager defaultTrustManager() throws CertificateException {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No default X509TrustManager");
    }

    /**
     * Single trust manager that looks up the default X509TrustManager on every call and forwards
     * each check to it, so acceptance follows the platform trust store; a failed lookup throws
     * CertificateException and rejects the peer.
     */
    static private final TrustManager[] trustAllCerts = new TrustManager[]{new X509TrustManager() {
        public X509Certificate[] getAcceptedIssuers() {
            try {
                return defaultTrustManager().getAcceptedIssuers();
            } catch (CertificateException e) {
                // When no default manager can be obtained, an empty issuer list is reported
                // instead of throwing.
                return new X509Certificate[0];
            }
        }

        public void checkClientTrusted(X509Certificate[] arg0, String arg1) throws CertificateException {
            defaultTrustManager().checkClientTrusted(arg0, arg1);
        }

        public void checkServerTrusted(X509Certificate[] arg0, String arg1) throws CertificateException {
            defaultTrustManager().checkServerTrusted(arg0, arg1);
        }
    }};

    /**
     * Forwards each check to the default hostname verifier as read at call time, so hostnames are
     * checked the way the platform default checks them.
     */
    public final static HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    /**
     * Copies the stream into dstFile and returns the bytes read in this call, not counting bytes
     * already on disk, or -1 on any other error; InterruptedIOException, which includes socket
     * read timeouts, is rethrown so downFile can tell it apart.
     */
    public static long streamToFile2(FileInfo fileInfo,String oldUrl, InputStream arrayStream, String dstFile , String path, int totalSize,  ProgressListener listener)
            throws InterruptedIOException {


        File file = new File(dstFile);
        // getParent is null for a bare file name, and this File constructor then throws
        // NullPointerException outside the try.
        File parent = new File(file.getParent());

        if (!parent.exists()) {
            parent.mkdirs();
        }

        RandomAccessFile oSavedFile = null;
        long nPos = 0;
        try {
            // "rwd" mode writes each chunk's content synchronously to storage; opening does not
            // truncate, so an existing temp file keeps any bytes beyond the write position.
            oSavedFile = new RandomAccessFile(file, "rwd");

            boolean isFileBreakpoint = false;

            // A FileInfo with length 0 is treated as new: it takes this download's URL, path and
            // total size, with nothing finished.
            if (fileInfo != null) {

                if(fileInfo.getLength() == 0) {
                    fileInfo.setPath(path);
                    fileInfo.setUrl(oldUrl);
                    fileInfo.setLength(totalSize);
                    fileInfo.setFinishedLength(0);
                }

                // While finished is below length, writing resumes at the finished offset, which
                // downFile has already rewound to match its Range; e.g. finished 70000 of 200000
                // seeks to 70000. A fresh record also lands here with offset 0, and a complete
                // record restarts at 0.
                if(fileInfo.getFinishedLength()<fileInfo.getLength()) {
                    oSavedFile.seek(fileInfo.getFinishedLength());
                    isFileBreakpoint = true;
                } else {
                    fileInfo.setFinishedLength(0);
                }
            } else {

                // Without a caller FileInfo, a local one is made so any progress calls still carry
                // URL, path and length.
                fileInfo= new FileInfo();
                fileInfo.setPath(path);
                fileInfo.setUrl(oldUrl);
                fileInfo.setLength(totalSize);
            }


            byte[] buffer;
            // Buffer is the total size capped at 16 KiB, e.g. 5000 bytes for a 5000-byte body, or
            // 1024 bytes when the size is unknown.
            if(totalSize>0) {
                buffer = new byte[Math.min(totalSize,16*1024)];
            } else {
                buffer = new byte[1024];
            }
            int nReadSize = 0;
            int percent = 0;
            int lastPercent = 0;
            long startLen = fileInfo.getFinishedLength();

            while ((nReadSize = arrayStream.read(buffer)) != -1) {
                // 写入文件
                nPos = nPos + nReadSize;
                // Percent covers this response only, e.g. 2500 of 10000 gives 25; callbacks fire
                // only when it rises, so there are at most about 100 per call.
                percent = (int) (nPos * 100 / totalSize);
                if (listener != null && percent > 0
                        && percent > lastPercent) {
                    lastPercent = percent;


                    fileInfo.setFinishedLength(startLen+nPos);
                    fileInfo.setStatus("3");
                    new StringBuilder().append("33333").append(Thread.currentThread().isInterrupted());
                    if (totalSize > 0) {
                        // On a resumed transfer the reported percentage is taken against the whole
                        // file, e.g. (70000 + 65000) * 100 / 200000 gives 67.
                        if (isFileBreakpoint) {
                            listener.progress((int) (fileInfo.getFinishedLength() * 100 / fileInfo.getLength()),fileInfo);
                        } else {
                            listener.progress(percent, fileInfo);
                        }
                    } else {
                        listener.progress(-1, fileInfo);
                    }
                }
                // The chunk is written after the progress update, so a callback can report a
                // finished length one chunk ahead of what is on disk.
                oSavedFile.write(buffer, 0, nReadSize);
            }

        } catch (InterruptedIOException e) {
            e.printStackTrace();
            throw e;
        }catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            if (oSavedFile != null) {
                try {
                    oSavedFile.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }

        return nPos;

    }



    /**
     * 重命名文件
     * @param oldFilePath   from filePath
     * @param newFilePath   to filePath
     * @return      true or false
     */
    public static boolean renameFile(String oldFilePath,String newFilePath) {

        // Equal paths return false before any file access.
        if( oldFilePath.equals(newFilePath))
            return false;

        File oldFile=new File(oldFilePath);
        File newFile=new File(newFilePath);
        if (!oldFile.exists())
        {
            return false;
        }
        else if (!newFile.exists())
        {
            return oldFile.renameTo(newFile);
        }
        else
        {
            // An existing target is deleted before renaming; if deletion fails, false is returned
            // and the old target stays, but if the rename fails after deletion the target is gone.
            final boolean isDelete = newFile.delete();
            if (isDelete)
            {
                return oldFile.renameTo(newFile);
            }else{
                return false;
            }
        }
    }


    public static boolean downFile(FileInfo fileInfo,String oldUrl, String filePath, ProgressListener listener) {
        InputStream inStream = null;


        int totalSize = -1;

        // URLs with Chinese characters are rewritten by URI.toASCIIString, which percent-encodes
        // non-ASCII characters as UTF-8; if parsing fails the URL is used unchanged.
        if(HttpUtil.isContainChinese(oldUrl)) {//处理含有中文的目录
            try {
                final URI uri = new URI(oldUrl);
                oldUrl = uri.toASCIIString();
            }catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }

        String urlStr = oldUrl;
        // Data goes to filePath plus ".box" and is renamed onto filePath only after a complete
        // transfer, so a partial download never replaces the target.
        String tempFile = filePath + ".box";
        HttpURLConnection urlConnection = null;

        long startTime = System.currentTimeMillis();
        // With a null filePath no request is made and false is returned.
        if (filePath != null) {

            try {
                URL url = new URL(urlStr);
                if (url.openConnection() != null && url.openConnection() instanceof HttpsURLConnection) {
                    /** 使用系统默认的https证书与主机名校验 **/
                    urlConnection = (HttpsURLConnection) url.openConnection();//创建对象
                    trustAllHosts((HttpsURLConnection) urlConnection);//调用此类SSL方法
                    HostnameVerifier verifier = ((HttpsURLConnection) urlConnection).getHostnameVerifier();
                    ((HttpsURLConnection) urlConnection).setHostnameVerifier(DO_NOT_VERIFY);
                } else {
                    urlConnection = (HttpURLConnection) url.openConnection();
                }

                if (fileInfo != null) {
                    // Resume path: finished moves back 50000 bytes, not below 0, and a Range from
                    // there to the stored length is requested; e.g. finished 120000 of 200000
                    // becomes 70000 with "bytes=70000-200000", and streamToFile2 seeks to that
                    // same offset.
                    if (fileInfo.getLength() > 0 && fileInfo.getFinishedLength() != fileInfo.getLength()) {//断点续传

                        // 回退50000字节重新下载，起点不小于0
                        fileInfo.setFinishedLength(Math.max(fileInfo.getFinishedLength() - 50000, 0L));
                        urlConnection.setRequestProperty("Range", "bytes=" + fileInfo.getFinishedLength() + "-" + fileInfo.getLength());
                    }
                }

                urlConnection.setDoInput(true);
                urlConnection.setRequestProperty("authorization", "AUTHORIZATION_PLACEHOLDER");

                urlConnection.setUseCaches(false);
                // Sixty-second connect and read timeouts; a read timeout surfaces as
                // InterruptedIOException and ends in the status "4" branch.
                urlConnection.setConnectTimeout(60 * 1000);
                urlConnection.setReadTimeout(60 * 1000);

                urlConnection.connect();
                inStream = urlConnection.getInputStream();
                // For a ranged request this is the length of the returned range, which
                // streamToFile2 uses as its totalSize.
                totalSize = urlConnection.getContentLength();
                if (totalSize < 0 && listener != null) {
                    listener.progress(-1, null);
                }
                long count = streamToFile2(fileInfo,urlStr, inStream,  tempFile,filePath, totalSize, listener);
                boolean uploadResult = false;
                // Success needs some bytes and, when a length was sent, exactly that many; with no
                // length any non-empty body counts.
                if (count > 0) {
                    if (totalSize <= 0 || (count == totalSize)) {
                        uploadResult = true;
                    }
                }

                if (uploadResult) {
                    renameFile(tempFile, filePath);
                    if (fileInfo != null) {
                        if (totalSize <= 0) {
                            // Without a Content-Length the length is known only now.
                            fileInfo.setFinishedLength(fileInfo.getFinishedLength() + count);
                            fileInfo.setLength(fileInfo.getFinishedLength());
                        }
                        // Status "1" and a 100 callback mark success for a tracked download.
                        fileInfo.setStatus("1");
                        listener.progress(100, fileInfo);
                    }
                    return true;
                } else {
                    // A failed transfer sets status "2" and reports 0, except while
                    // DownloadService.pauseState is set, when the status stays as streamToFile2
                    // last set it.
                    if (fileInfo != null && !DownloadService.pauseState) {
                        fileInfo.setStatus("2");
                        listener.progress(0, fileInfo);
                    }
                    return false;
                }

            } catch (InterruptedIOException e) {
                e.printStackTrace();
                e.getMessage();
                // Interrupted I/O, including read timeouts, sets status "4" instead of the "2"
                // used for other errors.
                if (fileInfo != null) {
                    fileInfo.setStatus("4");
                    listener.progress(0, fileInfo);//异常时调用
                }
            } catch (Exception e) {
                e.printStackTrace();
                e.getMessage();
                if (fileInfo != null) {
                    fileInfo.setStatus("2");
                    listener.progress(0, fileInfo);//异常时调用
                }
            } finally {
                // Runs on every path once a request is attempted: logs whether the target exists
                // and its size, the total size and any leftover temp size, then closes the stream
                // and disconnects.
                StringBuilder sb = new StringBuilder();
                File tempfile = new File(tempFile);
                File targetfile = new File(filePath);
                if (targetfile.exists()) {
                    sb.append(true);
                    sb.append("\n");
                    sb.append("fileSize:");
                    sb.append(targetfile.length());
                    sb.append("\n");
                } else {
                    sb.append(false);
                    sb.append("\n");
                }
                sb.append("totalSize:");
                sb.append(totalSize);
                sb.append("\n");

                if (tempfile.exists()) {
                    sb.append("tempSize:");
                    sb.append(tempfile.length());
                    sb.append("\n");
                }

                printLog(urlStr, sb.toString(), null, startTime);
                if (inStream != null) {
                    try {
                        inStream.close();
                    } catch (IOException ignored) {
                    }
                }
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
        }
        return false;
    }

    private static String TruncateUrlPage(String strURL) {
        String strAllParam = null;

        strURL = strURL.trim().toLowerCase();

        String[] arrSplit = strURL.split("[?]");
        if (strURL.length() > 1 && arrSplit.length > 1) {
            for (int i = 1; i < arrSplit.length; i++) {
                strAllParam = arrSplit[i];
            }
        }

        return strAllParam;
    }

    public static Map<String, Object> urlSplit(String URL) {
        Map<String, Object> mapRequest = new HashMap<>();
        String[] arrSplit;

        String strAllParam = TruncateUrlPage(URL);
        if (strAllParam == null) {
            return mapRequest;
        }

        // Pairs split on "&", then each on "=": "a=1" maps a to "1", "a=1=2" keeps only "1", "b"
        // and "b=" map b to "" since split drops trailing empties, and an empty piece from "&&" is
        // skipped; a repeated key keeps its last value.
        arrSplit = strAllParam.split("[&]");

        for (String strSplit : arrSplit) {
            String[] arrSplitEqual = strSplit.split("[=]");

            //解析出键值
            if (arrSplitEqual.length > 1) {
                //正确解析
                mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);

            } else {
                if (!arrSplitEqual[0].isEmpty()) {
                    //只有参数没有值，值记为空字符串
                    mapRequest.put(arrSplitEqual[0], "");
                }
            }
        }
        return mapRequest;
    }

}
