package com.obrinia.im.entity;

import lombok.Data;

/**
 * The pixel size of a chat image.
 */
@Data
public class ImageEntity {
    int width;
    int height;
}
