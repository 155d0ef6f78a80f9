/*
 * Stores a greenDAO entity whose only column is an auto-incremented Long key; a null id lets
 * insert assign the next one.
 */
package com.obrinia.dao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class ApplyMessageModel {

    @Id(autoincrement = true)
    private Long id;

    public ApplyMessageModel(Long id) {
        this.id = id;
    }

    public ApplyMessageModel() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
