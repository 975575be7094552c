package com.mivaro.mobile.yunxin.common.bean;

import com.mivaro.mobile.yunxin.common.utils.common.PictureUtils;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHeader;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;

/**
 * The body of a file upload (multipart/form-data): pictures are sent scaled to the screen (see
 * PictureUtils), voice and video files as they are. While it is written out, its listener is told
 * how far it got, in percent.
 */
public class MultipartEntity implements HttpEntity {

    /**
     * Told the share of the body written so far, 0 to 100.
     */
    public interface MultipartProgressListener {
        void onProgress(int progress);
    }

    private static final int CHUNK = 4096;

    private final MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
    private final Buffer body = new Buffer();
    private String contentType;
    private MultipartProgressListener listener;
    private boolean closed;

    public void setListener(MultipartProgressListener listener) {
        this.listener = listener;
    }

    /**
     * A voice or video file, sent as it is; isLast ends the body after it.
     */
    public void addMediaPart(String name, File file, boolean isLast) throws IOException {
        byte[] bytes = PictureUtils.file2byte(file.getAbsolutePath());
        if (bytes == null) {
            throw new IOException("can't read " + file);
        }
        addPart(name, file.getName(), "application/octet-stream", bytes, isLast);
    }

    /**
     * A picture, scaled to width by height; isLast ends the body after it.
     */
    public void addPart(String name, File file, boolean isLast, int width, int height) throws IOException {
        byte[] bytes = PictureUtils.bitmapToString(width, height, file.getAbsolutePath());
        if (bytes == null) {
            throw new IOException("can't read " + file);
        }
        addPart(name, file.getName(), "image/jpeg", bytes, isLast);
    }

    private void addPart(String name, String fileName, String type, byte[] bytes, boolean isLast) throws IOException {
        if (closed) {
            throw new IllegalStateException("the body is complete");
        }
        form.addFormDataPart(name, fileName, RequestBody.create(MediaType.parse(type), bytes));
        if (isLast) {
            MultipartBody multipart = form.build();
            multipart.writeTo(body);
            contentType = multipart.contentType().toString();
            closed = true;
        }
    }

    @Override
    public boolean isRepeatable() {
        return true;
    }

    @Override
    public boolean isChunked() {
        return false;
    }

    @Override
    public long getContentLength() {
        return body.size();
    }

    @Override
    public Header getContentType() {
        return new BasicHeader("Content-Type", contentType);
    }

    @Override
    public Header getContentEncoding() {
        return null;
    }

    @Override
    public InputStream getContent() {
        return new ByteArrayInputStream(body.snapshot().toByteArray());
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        byte[] bytes = body.snapshot().toByteArray();
        int written = 0;
        while (written < bytes.length) {
            int count = Math.min(CHUNK, bytes.length - written);
            out.write(bytes, written, count);
            written += count;
            if (listener != null) {
                listener.onProgress((int) (written * 100L / bytes.length));
            }
        }
        out.flush();
    }

    @Override
    public boolean isStreaming() {
        return false;
    }

    @Override
    @Deprecated
    public void consumeContent() {
        // The body is held in memory: there is no stream to release.
    }
}
