/*
 * Wraps a property name so that several of them can be passed to basicSort, which turns each one
 * into an ascending Spring Data Sort.Order in argument order.
 */
package com.sylarix.easyrecordhs.util;

import java.util.ArrayList;
import java.util.List;

import org.springframework.data.domain.Sort;

/**
 * One sort property; basicSort joins several into a Spring Data Sort.
 */
public class SortUtil {

    private final String property;

    public SortUtil(String property) {
        this.property = property;
    }

    public String getProperty() {
        return property;
    }

    /** Ascending on each property, in the order given. No property gives Sort.unsorted(). */
    public static Sort basicSort(SortUtil... sorts) {
        // Example: basicSort(new SortUtil("contNo"), new SortUtil("makeDate")) sorts by contNo
        // ascending, then by makeDate ascending.
        List<Sort.Order> orders = new ArrayList<>();
        if (sorts != null) {
            for (SortUtil s : sorts) {
                orders.add(Sort.Order.asc(s.getProperty()));
            }
        }
        // A null array and a call with no arguments both reach this point with an empty list and
        // give Sort.unsorted().
        return orders.isEmpty() ? Sort.unsorted() : Sort.by(orders);
    }
}
