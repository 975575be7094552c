package com.mivaro.mobile.yunxin.common.bean;

import com.mivaro.mobile.yunxin.common.utils.common.PictureUtils;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHeader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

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

    private final String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
    private final ByteArrayOutputStream body = new ByteArrayOutputStream();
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
        String head = "--" + boundary + "\r\n"
                + "Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + fileName + "\"\r\n"
                + "Content-Type: " + type + "\r\n\r\n";
        body.write(head.getBytes(StandardCharsets.UTF_8));
        body.write(bytes);
        body.write("\r\n".getBytes(StandardCharsets.UTF_8));
        if (isLast) {
            body.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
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
        return new BasicHeader("Content-Type", "multipart/form-data; boundary=" + boundary);
    }

    @Override
    public Header getContentEncoding() {
        return null;
    }

    @Override
    public InputStream getContent() {
        return new ByteArrayInputStream(body.toByteArray());
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        byte[] bytes = body.toByteArray();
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
