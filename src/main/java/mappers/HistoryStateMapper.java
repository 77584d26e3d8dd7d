/*
 * Converts a skill between its domain entity and its state model in both directions. Each
 * direction copies the id, the name and the validated flag, and maps each validation coworker
 * through ProfileMapper in list order.
 */
package mappers;

import kotlin.collections.CollectionsKt;

import coworker.profile.CoworkerEntity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import profile.mapper.ProfileMapper;

import app.profile.skill.SkillEntity;

import skillstate.SkillState;

import com.melnenix.features.profile.main.api.model.coworker.Coworker;

/**
 * Maps skills between their domain and presentation models.
 */
public abstract class HistoryStateMapper {

    public static final SkillState toState(SkillEntity skillEntity) {
        // A null receiver is rejected with an exception before any field is read.
        Intrinsics.checkNotNullParameter(skillEntity, "<this>");
        String id = skillEntity.getId();
        String name = skillEntity.getName();
        boolean validated = skillEntity.getValidated();
        Iterable validations = skillEntity.getValidations();
        // collectionSizeOrDefault presizes the list to the source's size when the source is a
        // Collection, and to 10 otherwise. An element of the wrong type fails the cast.
        Collection mapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(validations, 10));
        Iterator iterator = validations.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            CoworkerEntity it = (CoworkerEntity) item;
            mapped.add(ProfileMapper.toStateModel(it));
        }
        return new SkillState(id, name, validated, (List) mapped);
    }

    public static final SkillEntity toDomain(SkillState skillState) {
        Intrinsics.checkNotNullParameter(skillState, "<this>");
        String id = skillState.getId();
        String name = skillState.getName();
        boolean validated = skillState.isValidated();
        Iterable validations = skillState.getValidations();
        Collection mapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(validations, 10));
        Iterator iterator = validations.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            Coworker it = (Coworker) item;
            mapped.add(ProfileMapper.toDomainModel(it));
        }
        return new SkillEntity(id, name, validated, (List) mapped);
    }

}
