/*
 * Holds two string paths, one local and one HTTP, with Lombok-generated accessors and equality.
 */
package com.obrinia.aitici.event;

import lombok.Data;

@Data
public class AvatarSelectEvent {
    String localPath;
    String httpPath;
}
