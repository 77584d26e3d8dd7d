/*
 * Converts WallMetric values into WallMetricItem values and wraps a whole list of them in a
 * WallMetricsRequest. The list method passes each element, in input order, through the single-item
 * method.
 */
package app.chat.mapping;

import kotlin.collections.CollectionsKt;

import metrics.WallMetricItem;
import metrics.WallMetricsRequest;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import wallmetric.WallMetric;

public abstract class ChatMessageMappersKt {

    public static final WallMetricsRequest toChatMessageList(List<WallMetric> list) {
        // Throws at once if the receiver list is null, before any element is read.
        Intrinsics.checkNotNullParameter(list, "<this>");
        // collectionSizeOrDefault presizes the list to the input size and falls back to 10 only
        // for an Iterable that is not a Collection.
        ArrayList items = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            items.add(ChatMessageMappersKt.toChatMessage((WallMetric) iterator.next()));
        }
        return new WallMetricsRequest(items);
    }

    public static final WallMetricItem toChatMessage(WallMetric wallMetric) {
        Intrinsics.checkNotNullParameter(wallMetric, "<this>");
        // Copies five getters by position, so the WallMetricItem constructor order must match this
        // argument order.
        return new WallMetricItem(
                wallMetric.getGroupWall(),
                wallMetric.getPostId(),
                wallMetric.getType(),
                wallMetric.getEventId(),
                wallMetric.getIdEventDate()
        );
    }
}
