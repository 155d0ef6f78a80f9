/*
 * Holds one nickname string, and Lombok @Data supplies its getter, setter and equality.
 */
package com.obrinia.aitici.event;

import lombok.Data;

@Data
public class NickNameEvent {
    String nickname;
}
