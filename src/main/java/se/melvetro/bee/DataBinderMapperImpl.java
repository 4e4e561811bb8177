/*
 * Gives data binding a lookup table for one layout, bullet_point_item. It also names the library's
 * base-adapters mapper as its only dependency.
 */
package se.melvetro.bee;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final SparseIntArray layoutIds;

    static {
        layoutIds = new SparseIntArray(1);
        // Maps bullet_point_item to index 1. The table was sized for exactly this single entry.
        layoutIds.put(R.layout.bullet_point_item, 1);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A new list is built on each call, holding only the base-adapters mapper.
        final ArrayList<DataBinderMapper> mappers = new ArrayList<>(1);
        mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return mappers;
    }
}
