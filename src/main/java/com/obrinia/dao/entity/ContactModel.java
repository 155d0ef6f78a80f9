/*
 * Stores a greenDAO entity holding nothing but an auto-incremented Long key; leaving id null lets
 * insert assign the next value.
 */
package com.obrinia.dao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class ContactModel {

    @Id(autoincrement = true)
    private Long id;

    public ContactModel(Long id) {
        this.id = id;
    }

    public ContactModel() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
