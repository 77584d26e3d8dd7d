/*
 * Converts a coworker network response into the Coworker domain model. toItemModel reads each
 * response field and turns its integer flags into booleans through HttpClientConfigKt.toBoolean.
 * It resolves the block and availability indices through toBlockStatus and toItemKind, and maps
 * every nested user-info entry with ModelMapper.toModel.
 */
package converter;

import kotlin.collections.CollectionsKt;

import app.coworker.CoworkerResponse;

import com.melnenix.features.profile.main.api.model.coworker.BlockType;
import com.melnenix.features.profile.main.api.model.coworker.Coworker;
import com.melnenix.features.profile.main.api.model.coworker.UserAvailable;

import kotlin.jvm.internal.Intrinsics;

import app.mapper4.ModelMapper;

import network.HttpClientConfigKt;

import userinfo.response.UserInfoResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Conversión de las respuestas de coworker a los modelos de dominio.
 * Los índices fuera de rango se traducen a BLOCKED / UNKNOWN.
 */
public abstract class ModelConvertersKt {
    /**
     * Uses the value as an ordinal into BlockType.getEntries(): 0 gives the first entry, while -1
     * or a value equal to the entry count fails the range check and yields BLOCKED.
     */
    public static final BlockType toBlockStatus(int $this$toBlockStatus) {
        return 0 <= $this$toBlockStatus && $this$toBlockStatus < BlockType.getEntries().size() ? BlockType.getEntries().get($this$toBlockStatus) : BlockType.BLOCKED;
    }

    public static final Coworker toItemModel(CoworkerResponse $this$toItemModel) {
        // Throws at once on a null response, before any field is read.
        Intrinsics.checkNotNullParameter($this$toItemModel, "<this>");
        String id = $this$toItemModel.getId();
        // Only 1 counts as true, so a guest value of 0, 2 or -1 gives false; the other flags below
        // follow the same rule.
        boolean isGuest = HttpClientConfigKt.toBoolean($this$toItemModel.getGuest());
        String image = $this$toItemModel.getImage();
        String name = $this$toItemModel.getName();
        String lastName = $this$toItemModel.getLastName();
        boolean followsMe = HttpClientConfigKt.toBoolean($this$toItemModel.getFollowsMe());
        boolean follows = HttpClientConfigKt.toBoolean($this$toItemModel.getFollow());
        boolean bool = HttpClientConfigKt.toBoolean($this$toItemModel.isAdmin());
        int maxNumOfLines = $this$toItemModel.getNumberPublications();
        List areas = $this$toItemModel.getAreas();
        BlockType status = ModelConvertersKt.toBlockStatus($this$toItemModel.getBlockType());
        UserAvailable userAvailable = ModelConvertersKt.toItemKind($this$toItemModel.getUserAvailability());
        boolean videoCall = HttpClientConfigKt.toBoolean($this$toItemModel.getInVideoCall());
        List $this$map$iv = $this$toItemModel.getUserInfo();
        Iterable $this$mapTo$iv$iv = (Iterable) $this$map$iv;
        // Presizes the target list to the user-info count; the 10 is used only when the iterable
        // is not a Collection.
        Collection destination$iv$iv = new ArrayList(CollectionsKt.collectionSizeOrDefault($this$mapTo$iv$iv, 10));
        for (Object item$iv$iv : $this$mapTo$iv$iv) {
            UserInfoResponse it = (UserInfoResponse) item$iv$iv;
            destination$iv$iv.add(ModelMapper.toModel(it));
        }
        // The preregistered flag is converted last, inside the constructor call, and the mapped
        // user-info list keeps the source order.
        return new Coworker(id, isGuest, image, name, lastName, followsMe, follows, bool, maxNumOfLines, areas, status, userAvailable, videoCall, (List) destination$iv$iv, HttpClientConfigKt.toBoolean($this$toItemModel.getPreregistered()));
    }

    public static final UserAvailable toItemKind(int $this$toItemKind) {
        return 0 <= $this$toItemKind && $this$toItemKind < UserAvailable.getEntries().size() ? UserAvailable.getEntries().get($this$toItemKind) : UserAvailable.UNKNOWN;
    }
}
