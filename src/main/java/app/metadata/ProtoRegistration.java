package app.metadata;

import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.WireFormat;

import metadataproto.AnnotationElement;
import metadataproto.ClassElement;
import metadataproto.ConstructorElement;
import metadataproto.EnumEntryElement;
import metadataproto.ExtensionPayload;
import metadataproto.FileElement;
import metadataproto.FunctionElement;
import metadataproto.MemberElement;
import metadataproto.PropertyElement;
import metadataproto.VersionedElement;

/**
 * Declares the protobuf extensions the metadata parser must know about.
 */
public abstract class ProtoRegistration {
    /**
     * Each extension is bound to the message type it extends and a field number. Numbers only need
     * to be unique per extended type, so reusing 150 across different element types is allowed.
     */
    public static final GeneratedMessageLite.GeneratedExtension versionExtension;
    public static final GeneratedMessageLite.GeneratedExtension functionExtension;
    public static final GeneratedMessageLite.GeneratedExtension constructorExtension;
    public static final GeneratedMessageLite.GeneratedExtension memberExtension;
    public static final GeneratedMessageLite.GeneratedExtension propertyExtension;
    public static final GeneratedMessageLite.GeneratedExtension typeExtension;
    public static final GeneratedMessageLite.GeneratedExtension valueParameterExtension;
    public static final GeneratedMessageLite.GeneratedExtension packageExtension;
    public static final GeneratedMessageLite.GeneratedExtension enumEntryExtension;
    public static final GeneratedMessageLite.GeneratedExtension classExtension;

    public static final GeneratedMessageLite.GeneratedExtension annotationExtension;
    public static final GeneratedMessageLite.GeneratedExtension fileExtension;

    static {
        versionExtension = GeneratedMessageLite.newSingularGeneratedExtension(
                VersionedElement.getDefaultInstance(),
                0,
                null,
                null,
                151,
                WireFormat.FieldType.INT32,
                Integer.class);

        functionExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(
                FunctionElement.getDefaultInstance(),
                ExtensionPayload.getDefaultInstance(),
                null,
                150,
                WireFormat.FieldType.MESSAGE,
                false,
                ExtensionPayload.class);

        constructorExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(
                ConstructorElement.getDefaultInstance(),
                ExtensionPayload.getDefaultInstance(),
                null,
                150,
                WireFormat.FieldType.MESSAGE,
                false,
                ExtensionPayload.class);

        memberExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(
                MemberElement.getDefaultInstance(),
                ExtensionPayload.getDefaultInstance(),
                null,
                150,
                WireFormat.FieldType.MESSAGE,
                false,
                ExtensionPayload.class);

        propertyExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(
                PropertyElement.getDefaultInstance(),
                ExtensionPayload.getDefaultInstance(),
                null,
                150,
                WireFormat.FieldType.MESSAGE,
                false,
                ExtensionPayload.class);

        // This and the next three also extend PropertyElement, alongside 150. Numbers 150 to 153
        // there must stay distinct.
        typeExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(
                PropertyElement.getDefaultInstance(),
                ExtensionPayload.getDefaultInstance(),
                null,
                152,
                WireFormat.FieldType.MESSAGE,
                false,
                ExtensionPayload.class);

        valueParameterExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(
                PropertyElement.getDefaultInstance(),
                ExtensionPayload.getDefaultInstance(),
                null,
                153,
                WireFormat.FieldType.MESSAGE,
                false,
                ExtensionPayload.class);

        // Singular message extension; its default instance is what a reader gets when the field is
        // absent.
        packageExtension = GeneratedMessageLite.newSingularGeneratedExtension(
                PropertyElement.getDefaultInstance(),
                ExtensionPayload.Entry.Value.getDefaultInstance(),
                ExtensionPayload.Entry.Value.getDefaultInstance(),
                null,
                151,
                WireFormat.FieldType.MESSAGE,
                ExtensionPayload.Entry.Value.class);

        enumEntryExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(
                EnumEntryElement.getDefaultInstance(),
                ExtensionPayload.getDefaultInstance(),
                null,
                150,
                WireFormat.FieldType.MESSAGE,
                false,
                ExtensionPayload.class);

        classExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(
                ClassElement.getDefaultInstance(),
                ExtensionPayload.getDefaultInstance(),
                null,
                150,
                WireFormat.FieldType.MESSAGE,
                false,
                ExtensionPayload.class);

        annotationExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(
                AnnotationElement.getDefaultInstance(),
                ExtensionPayload.getDefaultInstance(),
                null,
                150,
                WireFormat.FieldType.MESSAGE,
                false,
                ExtensionPayload.class);

        fileExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(
                FileElement.getDefaultInstance(),
                ExtensionPayload.getDefaultInstance(),
                null,
                150,
                WireFormat.FieldType.MESSAGE,
                false,
                ExtensionPayload.class);
    }

    public ProtoRegistration() {
    }

    /**
     * Every extension must be added before parsing. Otherwise its fields are kept only as unknown
     * fields and cannot be read through these handles.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
        registry.add(versionExtension);
        registry.add(functionExtension);
        registry.add(constructorExtension);
        registry.add(memberExtension);
        registry.add(propertyExtension);
        registry.add(typeExtension);
        registry.add(valueParameterExtension);
        registry.add(packageExtension);
        registry.add(enumEntryExtension);
        registry.add(classExtension);
        registry.add(annotationExtension);
        registry.add(fileExtension);
    }
}
