package app.legal.mapper;

import kotlin.collections.CollectionsKt;

import network.HttpClientConfigKt;

import converter.ModelConvertersKt;

import app.coworker.CoworkerResponse;

import app.profile.response.SkillResponse;

import skillstate.SkillState;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds only a static conversion and is never instantiated.
 */
public abstract class LegalMapper {

    /**
     * Convierte el modelo de datos al modelo de dominio.
     */
    public static final SkillState toDomain(SkillResponse legalData) {
        // The name "<this>" is passed so a null receiver is reported as an extension receiver.
        Intrinsics.checkNotNullParameter(legalData, "<this>");
        String id = legalData.getId();
        String title = legalData.getName();
        // The validated field arrives as an integer and is turned into a boolean by toBoolean.
        boolean accepted = HttpClientConfigKt.toBoolean(legalData.getValidated());
        Iterable coworkers = legalData.getValidations();
        // The capacity is taken from the collection's size, or 10 when the iterable does not
        // report one; an empty list gives an empty result.
        ArrayList destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(coworkers, 10));
        Iterator iterator = coworkers.iterator();
        while (iterator.hasNext()) {
            CoworkerResponse it = (CoworkerResponse) iterator.next();
            destination.add(ModelConvertersKt.toItemModel(it));
        }
        return new SkillState(id, title, accepted, destination);
    }
}
