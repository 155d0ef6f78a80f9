/*
 * Streams a file as an OkHttp request body in 2048-byte chunks, reporting the running byte count
 * against the file's length to an optional callback after each chunk is written to the sink.
 */
package com.obrinia.http.core.support;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class ProgressRequestBody extends RequestBody {

    File mFile;
    MediaType mMediaType;
    ProgressCallBack mListener;
    final int EACH_BUFFER_SIZE = 2048;
    long totalLength;

    public ProgressRequestBody(File mFile, MediaType mediaType, ProgressCallBack callBack){
        this.mFile = mFile;
        this.mMediaType = mediaType;
        this.mListener = callBack;
        // The total is fixed here, so progress is measured against the file's size at construction
        // time, not at upload time.
        this.totalLength = mFile.length();
    }

    @Override
    public MediaType contentType() {
       return mMediaType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        //要开始写数据了，搞一个数据缓冲区

        byte[] buffer = new byte[EACH_BUFFER_SIZE];
        //要打开输入流
        //读
        try (FileInputStream inputStream = new FileInputStream(mFile)) {
            long uploaded = 0;
            int realReaded = inputStream.read(buffer);
            // read returns -1 only at end of file, so a zero-length file writes nothing and never
            // calls the listener.
            while (realReaded!=-1){
                uploaded += realReaded;
                sink.write(buffer,0,realReaded);
                //显示进度
                if (mListener!=null){
                    // For a 5000-byte file the listener sees 2048, 4096, then 5000, each out of
                    // 5000.
                    mListener.onProgress(uploaded,totalLength);
                }
                realReaded = inputStream.read(buffer);
            }

            //刷新
            sink.flush();
        }catch (Exception e){
            e.printStackTrace();
            // Rethrown so OkHttp still sees the failed write after it is logged.
            throw e;
        }
    }


}
