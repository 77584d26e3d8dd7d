/*
 * Converts a DynamicOptionsResponse into a DynamicOptions model by turning each Option into a
 * FieldOption with the same id and name, keeping their order.
 */
package mapper;

import app.forms.response.DynamicOptionsResponse;
import app.forms.response.Option;

import form.FieldOption;
import model.DynamicOptions;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class DataMapper {

    public static final DynamicOptions toModel(DynamicOptionsResponse dynamicOptionsResponse) {
        Intrinsics.checkNotNullParameter(dynamicOptionsResponse, "<this>");
        Iterable options = dynamicOptionsResponse.getOptions();
        // The list is sized to the source's size when options is a Collection, otherwise to 10.
        // The filled list is copied with toList before it is wrapped.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(options, 10));
        for (Object obj : options) {
            arrayList.add(new FieldOption(((Option) obj).getId(), ((Option) obj).getName()));
        }
        List list = CollectionsKt.toList(arrayList);
        return new DynamicOptions(list);
    }
}
