/*
 * Upload record shared by the caller, AppUploader's map and listeners. Single uploads fill
 * localPath and ossPath; batch uploads fill files and ossPathList.
 */
package com.obrinia.aitici.app.upload;

import com.obrinia.http.surpport.UploadFileResponse;

import java.io.File;
import java.util.List;

import lombok.Data;

@Data
public class UploadBean {

    Object bind;//绑定的对象
    /**
     * Whole percentage from 0 to 100.
     */
    int progress;
    int status;// 0:开始上传 1:上传完成
    int id;
    int type;
    String localPath;//本地路径
    String ossPath;//上传到oss的路径

    List<File> files;//批量上传的文件集合
    List<UploadFileResponse> ossPathList;//批量上传的oss文件集合
}
