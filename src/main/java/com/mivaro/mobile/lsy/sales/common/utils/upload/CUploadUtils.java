/*
 * Uploads images from storage to a server as a multipart/form-data POST and reports the outcome
 * through an Android Handler. uploadImage starts a background thread that decodes each path to a
 * Bitmap, recompresses it as JPEG under a size limit and wraps it in a CUFile. upload then sends
 * the printer code form field plus all files via uploadFile and turns the JSON response into one
 * Message. uploadFile writes form fields first, then file parts, then the closing boundary, all
 * separated by one BOUNDARY value shared by every request from this class. Decode, network and
 * response failures are reported as UPLOAD_IMAGE_FILED messages.
 */
package com.mivaro.mobile.lsy.sales.common.utils.upload;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.statistics.HttpUrlConnectionUtils;
import com.mivaro.mobile.ebuy.snsdk.util.SuningImageUtil;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 上传工具类
 */
public class CUploadUtils {
  /**
   * Used for both the connect and the read timeout, in milliseconds (20 seconds).
   */
  private static final int TIME_OUT = 20*1000;  //超时时间
  private static final String CHARSET = "utf-8"; //设置编码
  private static final String PREFIX = "--";
  private static final String LINE_END = "\r\n";
  /**
   * These are the what codes of the Message sent to the caller's Handler; on success obj holds the
   * url field of the response, on failure a text message.
   */
  public static final int UPLOAD_IMAGE_FILED = 1101;
  public static final int UPLOAD_IMAGE_SUCCESS = 1102;

  private static final String TAG ="UploadUtils";
  /**
   * Generated once when the class loads, so every request in the process uses the same boundary;
   * it must not occur inside any part's bytes.
   */
  private static final String BOUNDARY =  UUID.randomUUID().toString(); //边界标识 随机生成

  /**
   * Uses a 1024 KB limit, so each image is recompressed toward at most 1 MB.
   */
  public void uploadImage(String url, final Set<String> picPaths,String deviceId, final Handler handler){
    uploadImage(url,picPaths,1024,deviceId,handler);
  }
  /**
   * 上传图片，若为非图片,则直接回调失败
   * @param url       上传链接
   * @param picPaths  图片地址
   * @param maxSize   最大值，单位kb
   * @param deviceId  打印机Code
   * @param handler   回调HANLDER
   */
  public void uploadImage(final String url, final Set<String> picPaths, final int maxSize,final String deviceId, final Handler handler){
    // Decoding, compression and the network call all run on this new thread; results come back
    // only through handler messages.
    new Thread(){
      @Override
      public void run() {
        List<CUFile> files = new ArrayList<CUFile>();
        for(String picPath : picPaths){
          CUFile file = new CUFile();
          file.setFormName("images");
          file.setPrinterCode(deviceId);
          Bitmap bitmap = SuningImageUtil.getBitmapFromSd(picPath);
          // One unreadable path aborts the whole batch: a failure message is sent and nothing is
          // uploaded, even for paths already processed.
          if (null == bitmap){
            Message message = Message.obtain();
            message.what = UPLOAD_IMAGE_FILED;
            message.obj = "上传失败";
            handler.sendMessage(message);
            return;
          }
          // The name comes from the Bitmap's hash code, not from the source file name.
          file.setFileName(bitmap.hashCode() + ".jpg");
          file.setData(compressImage(bitmap,maxSize));
          files.add(file);
        }
        upload(url,files,deviceId,handler);
      }
    }.start();

  }

  /**
   * 压缩图片
   * @param bitmap    待压缩的图片
   * @param maxSize   最大大小 单位kb
   * @return 压缩后的JPEG数据
   */
  private byte[] compressImage(Bitmap bitmap,int maxSize){
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    // The first pass is at full quality; if it fits, the loop never runs. Example: maxSize 1024
    // gives a limit of 1048576 bytes, so a 1.5 MB result enters the loop, which tries quality 100,
    // 90, 80 and so on down to 0.
    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
    int options = 100;
    // Stops at the first quality whose output fits, or after the quality-0 pass, so the returned
    // data can still exceed the limit.
    while (baos.toByteArray().length > maxSize*1024 && options >= 0) {
      baos.reset();//重置baos即清空baos
      bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);//以options的质量压缩，把压缩后的数据存放到baos中
      options -= 10;//每次都减少10
    }
    byte []imgData = (baos.toByteArray());

    SuningLog.e("------------", "upload image data.length = " + imgData.length);
    return imgData;
  }

  private void upload(String url,List<CUFile> files,String deviceId,final Handler handler){
    // Starts as success and is downgraded; what and obj are both set on every failing path below.
    Message message = new Message();
    message.what = UPLOAD_IMAGE_SUCCESS;
    String data = null;
    try {
      Map<Object, Object> mapForm = new HashMap<Object, Object>();
      mapForm.put("printerCode", deviceId);
      data = CUploadUtils.uploadFile(url, mapForm.entrySet(), files);
      SuningLog.d(" = UploadPicActivity upload = " , data);
    }catch(RuntimeException e){
      message.what = UPLOAD_IMAGE_FILED;
    }
    if (null != data){
      try {
        JSONObject jsonObject = new JSONObject(data);
        // An errorCode of "1" marks a server-side failure and any other value counts as success; a
        // missing errorCode, errorMessage or url key throws into the catch below.
        if ("1".equalsIgnoreCase(jsonObject.getString("errorCode"))) {
          message.what = UPLOAD_IMAGE_FILED;
          String msg = jsonObject.getString("errorMessage");
          message.obj =  TextUtils.isEmpty(msg) ? "上传失败" : msg;
        } else {
          message.obj = jsonObject.getString("url");
        }
      } catch (Exception e) {
        message.what = UPLOAD_IMAGE_FILED;
        message.obj = "上传失败";
      }
    }else {
      message.what = UPLOAD_IMAGE_FILED;
      message.obj = "上传失败";
    }

    // One message is sent per call, and it is handled on the Handler's own thread.
    handler.sendMessage(message);
  }

  /**
   * 以multipart/form-data方式上传表单和文件
   * @return  返回响应的内容
   */
  public  static String uploadFile(String url, Set<Map.Entry<Object,Object>> mapSet,List<CUFile> files) {
    HttpURLConnection conn = null;
    DataOutputStream outStream = null;
    BufferedReader reader = null;
    try{
      URL uri = new URL(url);
      conn = HttpUrlConnectionUtils.openConnection(uri);
      conn.setReadTimeout(TIME_OUT);
      conn.setConnectTimeout(TIME_OUT);
      conn.setDoInput(true); // 允许输入流
      conn.setDoOutput(true); // 允许输出流
      conn.setUseCaches(false); // 不允许使用缓存
      conn.setRequestMethod("POST"); // 请求方式
      conn.setRequestProperty("Charset", CHARSET); // 设置编码
      conn.setRequestProperty("Connection", "Keep-Alive");
      // The boundary in this header must match the one written between parts below.
      conn.setRequestProperty("Content-Type", "multipart/form-data; charset="+ CHARSET + "; boundary=" + BOUNDARY);

      outStream = new DataOutputStream(conn.getOutputStream());
      // Order matters: form fields, then file parts, then the closing boundary line, whose extra
      // -- suffix ends the body.
      addFormField(mapSet, outStream);
      addFileContent(files, outStream);
      outStream.writeBytes(PREFIX + BOUNDARY + PREFIX + LINE_END);
      outStream.flush();

      // Only 200 is accepted; any other code, including other 2xx codes, is thrown as an error.
      int res = conn.getResponseCode();
      SuningLog.d( " =    ~~~~~~~~~~~~~      = " ,res + "");

      if (res == 200) {
        reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
        String line = null;
        StringBuilder result = new StringBuilder();
        while ((line = reader.readLine()) != null) {
          // Each line gets a CRLF ending, including the last one.
          result.append(line + LINE_END);
        }
        return result.toString();
      }else{
        throw new RuntimeException("request '" + url + "' error!");
      }

    } catch (IOException e) {
      // Checked I/O errors are wrapped, so callers only see RuntimeException.
      throw new RuntimeException(e);
    } finally {
      // The streams are closed before the connection is released.
      if(outStream != null){
        try {
          outStream.close();
        } catch (IOException e) {
          throw new RuntimeException(e);
        }
      }
      if(reader != null){
        try {
          reader.close();
        } catch (IOException e) {
          throw new RuntimeException(e);
        }
      }
      if(conn != null){
        conn.disconnect();
      }
    }

  }

  /**
   * 添加文件内容
   */
  private static void addFileContent(List<CUFile> files,DataOutputStream outStream){
    for(int i=0,size=files.size();i<size;i++){
      CUFile formFile = files.get(i);
      StringBuilder sb = new StringBuilder();
      sb.append(PREFIX + BOUNDARY + LINE_END);
      // Each file part carries the form name, the printer code and the file name in its
      // Content-Disposition header, and a blank line comes before the raw bytes.
      sb.append("Content-Disposition: form-data; name=\"" + formFile.getFormName() +
              "\"; printerCode=\"" + formFile.getPrinterCode() + "\"; filename=\"" + formFile.getFileName() + "\"" + LINE_END);
      sb.append("Content-Type: " + formFile.getContentType() + LINE_END);
      sb.append(LINE_END);
      try {
        outStream.writeBytes(sb.toString());
        InputStream is = new ByteArrayInputStream(formFile.getData());
        byte[] buffer = new byte[1024];
        int len = 0;
        // Copies the in-memory data in 1024-byte chunks; the CRLF after it separates this part
        // from the next boundary.
        while ((len = is.read(buffer)) != -1) {
          outStream.write(buffer, 0, len);
        }
        is.close();
        outStream.writeBytes(LINE_END);
      } catch (IOException e) {
        throw new RuntimeException(e);
      }
    }
  }
  /**
   * 添加表单内容
   * @param outStream
   */
  private static void addFormField(Set<Map.Entry<Object,Object>> mapSet,DataOutputStream outStream){
    // A null set writes no form fields; each entry becomes one part whose value is written through
    // toString.
    if(mapSet != null){
      for(Map.Entry<Object,Object> entry : mapSet){
        StringBuilder sb = new StringBuilder();
        sb.append(PREFIX + BOUNDARY + LINE_END);
        sb.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END);
        sb.append(LINE_END);
        try {
          outStream.writeBytes(sb.toString());
          outStream.write(entry.getValue().toString().getBytes());
          outStream.writeBytes(LINE_END);
        } catch (IOException e) {
          throw new RuntimeException(e);
        }
      }
    }
  }
}
