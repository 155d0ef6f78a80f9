/*
 * Stores a greenDAO entity with a single auto-incremented Long key column; a null id lets insert
 * assign the next key.
 */
package com.obrinia.dao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class GroupModel {

    @Id(autoincrement = true)
    private Long id;

    public GroupModel(Long id) {
        this.id = id;
    }

    public GroupModel() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
