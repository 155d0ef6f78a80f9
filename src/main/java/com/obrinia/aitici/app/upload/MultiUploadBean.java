/*
 * Lombok data holder grouping a file list, a bound object and a status.
 */
package com.obrinia.aitici.app.upload;

import java.io.File;
import java.util.List;

import lombok.Data;

@Data
public class MultiUploadBean {
    List<File> files;
    Object bind;
    int status;
}
