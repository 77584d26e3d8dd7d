/*
 * Holds a Java version as a major string and a build number, with a parser for strings like the
 * java.version property. Companion.parse splits at '-' or '_'. Exactly two parts give the major
 * text and a parsed build. Any other count keeps the whole text with build -1. Any thrown error
 * falls back to the shared default, 1.6.0 with build 0.
 */
package version;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class JavaVersion {

        private final String major;
        private final int build;

        public JavaVersion(String major, int build) {
            Intrinsics.checkNotNullParameter(major, "major");
            this.major = major;
            this.build = build;
        }

        public final String getMajor() { return this.major; }
        public final int getBuild() { return this.build; }

        private static final JavaVersion DEFAULT = new JavaVersion("1.6.0", 0);
        public static final Companion Companion = new Companion(null);

        public static final JavaVersion getDefault() { return DEFAULT; }

        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            private Companion() { }

            public final JavaVersion parse(String rawVersion) {
                Intrinsics.checkNotNullParameter(rawVersion, "rawVersion");
                try {
                    final List<String> versionParts = StringsKt.split(rawVersion, new char[]{'-', '_'}, false, 0);
                    if (versionParts.size() != 2) {
                        return new JavaVersion(rawVersion, -1);
                    } else {
                        // For "1.8.0_292" this gives major "1.8.0" and build 292, while "17.0.1"
                        // has one part and gets build -1; a non-numeric second part makes parseInt
                        // throw, so the default is returned.
                        return new JavaVersion(versionParts.get(0), Integer.parseInt(versionParts.get(1)));
                    }
                } catch (final Throwable ignored) {
                    return JavaVersion.getDefault();
                }
            }
        }
    }
