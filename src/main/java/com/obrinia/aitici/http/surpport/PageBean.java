/*
 * Holds one page of results: its records, current page number and total count. A next page exists
 * while current is below pages, e.g. current 3 of 3 pages gives false.
 */
package com.obrinia.aitici.http.surpport;

import com.obrinia.base.part.BasePageEntity;

import java.util.List;

public class PageBean<T> implements BasePageEntity<T> {

    int current;

    int pages;

    List<T> records;

    int total;

    @Override
    public List<T> getList() {
        return this.records;
    }

    @Override
    public int getCurrentPage() {
        return this.current;
    }

    @Override
    public boolean hasNextPage() {
        return current < pages;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
