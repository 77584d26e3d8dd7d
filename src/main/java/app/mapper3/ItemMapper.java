/*
 * Copies an ItemDto's id, name and description into a new Item, and rejects a null argument
 * through the Kotlin null check.
 */
package app.mapper3;

import kotlin.jvm.internal.Intrinsics;

import dto.ItemDto;

import model.Item;

public abstract class ItemMapper {

    public static final Item mapItem(final ItemDto itemDto) {
        Intrinsics.checkNotNullParameter(itemDto, "<this>");
        return new Item(itemDto.getId(), itemDto.getName(), itemDto.getDescription());
    }
}
