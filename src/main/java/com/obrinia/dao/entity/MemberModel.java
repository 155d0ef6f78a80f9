/*
 * A greenDAO entity whose only column is an auto-incremented Long key, read and written through
 * the constructors and accessors below.
 */
package com.obrinia.dao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class MemberModel {

    /**
     * Boxed Long so the key can stay null before insert, letting the database assign the next one.
     */
    @Id(autoincrement = true)
    private Long id;

    public MemberModel(Long id) {
        this.id = id;
    }

    public MemberModel() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
