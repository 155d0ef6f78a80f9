package com.obrinia.aitici.event;

import lombok.Data;

/**
 * Posted when a folder is renamed: its id, new title and default flag (1 = the default folder).
 */
@Data
public class ItemUpdateFolderEvent {
    int id;
    String title;
    int isDefault;
}
