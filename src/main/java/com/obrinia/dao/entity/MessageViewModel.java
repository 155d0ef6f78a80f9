/*
 * Stores a greenDAO entity holding only an auto-incremented Long key; a null id lets insert assign
 * the next value.
 */
package com.obrinia.dao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class MessageViewModel {

    @Id(autoincrement = true)
    private Long id;

    public MessageViewModel(Long id) {
        this.id = id;
    }

    public MessageViewModel() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
