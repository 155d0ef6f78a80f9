package com.obrinia.http.core.support;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Multipart form bodies for the upload calls. A null media type sends the files as
 * application/octet-stream.
 */
public class MultipartBuilder {

    private static final MediaType DEFAULT_TYPE = MediaType.parse("application/octet-stream");

    /**
     * The part name under which filesToMultipartBody sends each file.
     */
    public static final String FILES_PART = "files";

    public static MultipartBody fileToMultipartBody(File file, MediaType mediaType, String partName) {
        return build(partName, file, RequestBody.create(orDefault(mediaType), file));
    }

    /**
     * Every file under the part name "files", in list order.
     */
    public static MultipartBody filesToMultipartBody(List<File> files, MediaType mediaType) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (File file : files) {
            builder.addFormDataPart(FILES_PART, file.getName(), RequestBody.create(orDefault(mediaType), file));
        }
        return builder.build();
    }

    public static MultipartBody fileToMultipartBodyWithProgress(File file, MediaType mediaType, String partName, ProgressCallBack callBack) {
        return build(partName, file, new ProgressRequestBody(file, orDefault(mediaType), callBack));
    }

    private static MultipartBody build(String partName, File file, RequestBody body) {
        return new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(partName, file.getName(), body).build();
    }

    private static MediaType orDefault(MediaType mediaType) {
        return mediaType == null ? DEFAULT_TYPE : mediaType;
    }
}
