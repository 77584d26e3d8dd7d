/*
 * Turns a ListDto into an ItemList by passing each ItemDto through ItemMapper.mapItem in the same
 * order; a null argument is rejected by the Kotlin null check.
 */
package app.mapper3;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import dto.ItemDto;
import dto.ListDto;

import model.Item;
import model.ItemList;

public abstract class ListMapper {

    public static final ItemList mapList(final ListDto listDto) {
        Intrinsics.checkNotNullParameter(listDto, "<this>");

        List<ItemDto> items = listDto.getItems();
        // The initial capacity is the item count when items is a Collection, and 10 otherwise.
        List<Item> itemsRm = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (Object item : items) {
            itemsRm.add(ItemMapper.mapItem((ItemDto) item));
        }
        return new ItemList(itemsRm);
    }
}
