package domain;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A document of the profile's document list (app.terms.TermsMapper builds it from the profile
 * response): a container (folder) or a file, whether it is private or external, and its date.
 * The security pin is empty unless the caller gives one.
 */
public final class TermsModel {

    private final String container;

    private final String fileName;

    private final TermsCategory type;

    private final boolean privateAccess;

    private final String dateTime;

    private final boolean external;

    private final String securityPin;

    public TermsModel(String container, String fileName, TermsCategory type, boolean privateAccess, String dateTime, boolean external, String securityPin) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(dateTime, "dateTime");
        Intrinsics.checkNotNullParameter(securityPin, "securityPin");
        this.container = container;
        this.fileName = fileName;
        this.type = type;
        this.privateAccess = privateAccess;
        this.dateTime = dateTime;
        this.external = external;
        this.securityPin = securityPin;
    }

    /** Bit 6 of defaults (64) leaves the security pin at its default, the empty string. */
    public TermsModel(String container, String fileName, TermsCategory type, boolean privateAccess, String dateTime, boolean external, String securityPin, int defaults, DefaultConstructorMarker marker) {
        this(container, fileName, type, privateAccess, dateTime, external, (defaults & 64) != 0 ? "" : securityPin);
    }

    public final String getContainer() {
        return this.container;
    }

    public final String getFileName() {
        return this.fileName;
    }

    public final TermsCategory getType() {
        return this.type;
    }

    public final boolean getPrivateAccess() {
        return this.privateAccess;
    }

    public final String getDateTime() {
        return this.dateTime;
    }

    public final boolean getExternal() {
        return this.external;
    }

    public final String getSecurityPin() {
        return this.securityPin;
    }

    @Override
    public String toString() {
        return "TermsModel(container=" + this.container + ", fileName=" + this.fileName + ", type=" + this.type + ", privateAccess=" + this.privateAccess + ", dateTime=" + this.dateTime + ", external=" + this.external + ", securityPin=" + this.securityPin + ")";
    }
}
