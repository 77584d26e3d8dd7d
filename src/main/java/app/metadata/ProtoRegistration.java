/*
 * Defines twelve extension descriptors for Kotlin metadata protobuf messages, builds them once in
 * the static initializer, and adds them all to a registry on request. MetadataReader calls
 * registerAllExtensions on a fresh registry before parsing, so extension fields in the stream come
 * back typed through these descriptors. Most descriptors attach repeated Annotation messages at
 * field 150, each to a different containing message. The containing message is the first argument
 * of each factory call, whatever the field name says.
 */
package app.metadata;

import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.WireFormat;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;

public abstract class ProtoRegistration {
    /**
     * Each descriptor pairs a containing message, a field number, a wire type and a value class,
     * and the parser uses these to decode matching fields.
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
        // Singular int32 at field 151 on Package, defaulting to 0. It has no message default or
        // enum map because it carries a plain number.
        versionExtension = GeneratedMessageLite.newSingularGeneratedExtension(
                ProtoBuf.Package.getDefaultInstance(),
                0,
                null,
                null,
                151,
                WireFormat.FieldType.INT32,
                Integer.class);

        // Repeated Annotation messages at field 150 on Class. They are not packed, since message
        // fields cannot be packed.
        functionExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(
                ProtoBuf.Class.getDefaultInstance(),
                ProtoBuf.Annotation.getDefaultInstance(),
                null,
                150,
                WireFormat.FieldType.MESSAGE,
                false,
                ProtoBuf.Annotation.class);

        // Same shape as the previous descriptor, on Constructor.
        constructorExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(
                ProtoBuf.Constructor.getDefaultInstance(),
                ProtoBuf.Annotation.getDefaultInstance(),
                null,
                150,
                WireFormat.FieldType.MESSAGE,
                false,
                ProtoBuf.Annotation.class);

        // Same shape again, on Function.
        memberExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(
                ProtoBuf.Function.getDefaultInstance(),
                ProtoBuf.Annotation.getDefaultInstance(),
                null,
                150,
                WireFormat.FieldType.MESSAGE,
                false,
                ProtoBuf.Annotation.class);

        // Attaches to Property at 150; the other Property extensions in this class take 151, 152
        // and 153.
        propertyExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(
                ProtoBuf.Property.getDefaultInstance(),
                ProtoBuf.Annotation.getDefaultInstance(),
                null,
                150,
                WireFormat.FieldType.MESSAGE,
                false,
                ProtoBuf.Annotation.class);

        // This and the next three also extend ProtoBuf.Property, alongside 150. Numbers 150 to 153
        // there must stay distinct.
        typeExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(
                ProtoBuf.Property.getDefaultInstance(),
                ProtoBuf.Annotation.getDefaultInstance(),
                null,
                152,
                WireFormat.FieldType.MESSAGE,
                false,
                ProtoBuf.Annotation.class);

        // Field 153 on Property, next to 150 and 152 above.
        valueParameterExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(
                ProtoBuf.Property.getDefaultInstance(),
                ProtoBuf.Annotation.getDefaultInstance(),
                null,
                153,
                WireFormat.FieldType.MESSAGE,
                false,
                ProtoBuf.Annotation.class);

        // Singular Annotation.Argument.Value at 151 on Property, with the Value default instance
        // returned when the field is absent.
        packageExtension = GeneratedMessageLite.newSingularGeneratedExtension(
                ProtoBuf.Property.getDefaultInstance(),
                ProtoBuf.Annotation.Argument.Value.getDefaultInstance(),
                ProtoBuf.Annotation.Argument.Value.getDefaultInstance(),
                null,
                151,
                WireFormat.FieldType.MESSAGE,
                ProtoBuf.Annotation.Argument.Value.class);

        // Repeated Annotation at 150 on EnumEntry. The number may repeat across containing
        // messages because the registry keys entries by message and number together.
        enumEntryExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(
                ProtoBuf.EnumEntry.getDefaultInstance(),
                ProtoBuf.Annotation.getDefaultInstance(),
                null,
                150,
                WireFormat.FieldType.MESSAGE,
                false,
                ProtoBuf.Annotation.class);

        // Attaches to ValueParameter at 150.
        classExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(
                ProtoBuf.ValueParameter.getDefaultInstance(),
                ProtoBuf.Annotation.getDefaultInstance(),
                null,
                150,
                WireFormat.FieldType.MESSAGE,
                false,
                ProtoBuf.Annotation.class);

        // Attaches to Type at 150.
        annotationExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(
                ProtoBuf.Type.getDefaultInstance(),
                ProtoBuf.Annotation.getDefaultInstance(),
                null,
                150,
                WireFormat.FieldType.MESSAGE,
                false,
                ProtoBuf.Annotation.class);

        // Attaches to TypeParameter at 150.
        fileExtension = GeneratedMessageLite.newRepeatedGeneratedExtension(
                ProtoBuf.TypeParameter.getDefaultInstance(),
                ProtoBuf.Annotation.getDefaultInstance(),
                null,
                150,
                WireFormat.FieldType.MESSAGE,
                false,
                ProtoBuf.Annotation.class);
    }

    public ProtoRegistration() {
    }

    /**
     * The order of adds does not matter unless two descriptors share a containing message and
     * number. In that case the later one replaces the earlier one in the registry.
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
