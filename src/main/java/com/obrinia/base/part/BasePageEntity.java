package com.obrinia.base.part;

import java.util.List;

/**
 * One page of a paged server list.
 */
public interface BasePageEntity<T> {

    List<T> getList();

    int getCurrentPage();

    boolean hasNextPage();
}
